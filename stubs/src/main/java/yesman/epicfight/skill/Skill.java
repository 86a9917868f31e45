// Stand-in for Epic Fight: yesman.epicfight.skill.Skill (a skill: its name, what it costs, its stacks, its tick, overlay and tooltip).
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class Skill {
    private final ResourceLocation registryName;
    protected final float consumption;
    private final int maxStack;

    public Skill(Builder builder) {
        this.registryName = builder.registryName;
        this.consumption = builder.consumption;
        this.maxStack = builder.maxStack;
    }

    public String getTranslationKey() { return String.format("skill.%s.%s", this.registryName.m_135827_(), this.registryName.m_135815_()); }

    public int getMaxStack() { return this.maxStack; }

    /**
     * This sets the stack only; Epic Fight's version also sends the new stack to the client.
     */
    public void setStackSynchronize(SkillContainer container, int stack) { container.setStack(stack); }

    /** Runs each tick for the container holding the skill. */
    public void updateContainer(SkillContainer container) {}

    /** Whether the skill's overlay is drawn for the container's player. */
    public boolean shouldDraw(SkillContainer container) { return true; }

    /** Draws the skill's overlay for the local player. */
    public void onScreen(LocalPlayerPatch playerpatch, float resolutionX, float resolutionY) {}

    public List<Component> getTooltipOnItem(ItemStack itemstack, CapabilityItem cap, PlayerPatch<?> playerpatch) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_(this.getTranslationKey()));
        return list;
    }

    @Override
    public String toString() { return String.valueOf(this.registryName); }

    public static class Builder {
        protected ResourceLocation registryName;
        protected float consumption;
        protected int maxStack = 1;

        public Builder setRegistryName(ResourceLocation registryName) {
            this.registryName = registryName;
            return this;
        }
    }
}
