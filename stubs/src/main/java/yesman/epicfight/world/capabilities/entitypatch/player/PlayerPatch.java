// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch (a player's Epic Fight side: stamina, skill containers (the innate one follows the held weapon), listeners).
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

/**
 * Gives each slot one skill container, a 15-point stamina pool and an event listener. Each tick
 * updates the containers and re-reads the innate skill from the main-hand item; from the 31st tick
 * in a row without an animation, stamina regains 0.15 per tick, clamped to 0–15. Damage dealt
 * charges the innate skill unless setChargeSkill(false) was called since the last playAnimation.
 */
public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    private static final float MAX_STAMINA = 15.0F;
    private final Map<SkillSlots, SkillContainer> containers = new EnumMap<>(SkillSlots.class);
    private final PlayerEventListener eventListener = new PlayerEventListener();
    private float stamina = MAX_STAMINA;
    private int ticksSinceAction;
    private boolean chargeSkill = true;

    protected PlayerPatch(T original) {
        super(original);
        for (SkillSlots slot : SkillSlots.values()) this.containers.put(slot, new SkillContainer(this, slot));
    }

    @Override
    public void tick() {
        super.tick();
        this.containers.values().forEach(SkillContainer::update);
        this.getSkill(SkillSlots.WEAPON_INNATE);
        if (this.getAnimation() != null) this.ticksSinceAction = 0;
        else if (++this.ticksSinceAction > 30) this.setStamina(this.stamina + MAX_STAMINA * 0.01F);
    }

    /** The container of the slot; the innate one takes the skill of the weapon in the main hand. */
    public SkillContainer getSkill(SkillSlots slot) {
        SkillContainer container = this.containers.get(slot);
        if (slot == SkillSlots.WEAPON_INNATE) {
            ItemStack held = this.original.m_21205_();
            CapabilityItem cap = EpicFightCapabilities.getItemStackCapability(held);
            container.setSkill(cap == null ? null : cap.getInnateSkill(this, held));
        }
        return container;
    }

    public float getStamina() { return this.stamina; }

    public void setStamina(float stamina) { this.stamina = Math.max(0.0F, Math.min(stamina, MAX_STAMINA)); }

    public PlayerEventListener getEventListener() { return this.eventListener; }

    @Override
    public float getAttackSpeedFactor() {
        return this.eventListener.triggerEvents(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, new PlayerEventListener.ModifyAttackSpeedEvent(1.0F)).getAttackSpeed();
    }

    @Override
    public void playAnimation(AnimationAccessor<?> animation, float playSpeed) {
        super.playAnimation(animation, playSpeed);
        this.chargeSkill = true;
        this.ticksSinceAction = 0;
    }

    /** Whether the hits of the playing animation charge the innate skill. */
    public void setChargeSkill(boolean chargeSkill) { this.chargeSkill = chargeSkill; }

    @Override
    public void onHurtSomeone(LivingEntity target, float damage) {
        super.onHurtSomeone(target, damage);
        if (this.chargeSkill) this.getSkill(SkillSlots.WEAPON_INNATE).charge(damage);
    }

    @Override
    public String status() {
        String own = super.status();
        return (own.isEmpty() ? "" : own + ", ") + String.format("stamina %.1f/%.0f, innate %s", this.stamina, MAX_STAMINA, this.getSkill(SkillSlots.WEAPON_INNATE));
    }
}
