// Stand-in for the Invincible combo library: com.p1nero.invincible.skill.ComboBasicAttack (a weapon's innate skill that walks a combo tree on the combo keys, with stacks and a cooldown).
package com.p1nero.invincible.skill;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import com.p1nero.invincible.api.events.TimeStampedEvent;
import com.p1nero.invincible.api.skill.ComboNode;
import com.p1nero.invincible.api.skill.ComboNode.ComboType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ComboBasicAttack extends Skill {
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("invincible", "main"), () -> "1", "1"::equals, "1"::equals);
    private final ComboNode root;
    private final boolean shouldDrawGui;
    private final int maxPressTime;
    private final Map<PlayerPatch<?>, Combo> combos = new WeakHashMap<>();

    static {
        CHANNEL.registerMessage(0, CPComboInput.class, CPComboInput::encode, CPComboInput::decode, CPComboInput::handle);
    }

    public ComboBasicAttack(Builder builder) {
        super(builder);
        this.root = builder.root;
        this.shouldDrawGui = builder.shouldDrawGui;
        this.maxPressTime = builder.maxPressTime;
    }

    public static Builder createComboBasicAttack() { return new Builder(); }

    /** Ticks the client waits for key2 after key1 (or key1 after key2) to take them as pressed together; with a press time set it
     *  waits while the key is held, so the press is sent once it is over and its length known. */
    public int getMaxPressTime() { return this.maxPressTime; }

    @Override
    public boolean shouldDraw(SkillContainer container) { return this.shouldDrawGui; }

    public static void sendInput(ComboType type) { CHANNEL.sendToServer(new CPComboInput(type)); }

    /** A combo key reached the server: the move follows now, or, while the playing move may not be cut, once it recovers. */
    public void onInput(ServerPlayerPatch patch, SkillContainer container, ComboType type) {
        if (patch.isStunned()) return;
        Combo combo = this.combos.computeIfAbsent(patch, p -> new Combo());
        if (combo.node != null && this.isPlaying(patch, combo.node) && !combo.node.canBeInterrupt() && !patch.getAnimation().get().canBasicAttack(patch.getElapsedTime())) {
            combo.pending = type;
            return;
        }
        this.execute(patch, container, combo, type);
    }

    private void execute(ServerPlayerPatch patch, SkillContainer container, Combo combo, ComboType type) {
        ComboNode from = combo.node == null ? this.root : combo.node;
        ComboNode next = from.getChild(type);
        if (next == null && combo.branch != null) next = combo.branch.getChild(type);
        ComboNode chosen = next == null ? null : next.select(patch);
        combo.pending = null;
        if (chosen == null) return;
        combo.node = chosen;
        combo.branch = chosen == next ? null : next;
        combo.fired.clear();
        chosen.play(patch, container);
    }

    private boolean isPlaying(PlayerPatch<?> patch, ComboNode node) {
        AnimationAccessor<?> playing = patch.getAnimation();
        return playing != null && playing == node.getAnimation();
    }

    /** Each tick on the server: the playing move's time events, a waiting key, and back to the root once the move is over. */
    @Override
    public void updateContainer(SkillContainer container) {
        if (!(container.getExecutor() instanceof ServerPlayerPatch patch)) return;
        Combo combo = this.combos.get(patch);
        if (combo == null || combo.node == null) return;
        boolean playing = this.isPlaying(patch, combo.node);
        if (playing) {
            for (TimeStampedEvent event : combo.node.getTimeEvents()) {
                if (event.getTime() <= patch.getElapsedTime() && combo.fired.add(event)) event.execute(patch);
            }
        }
        if (combo.pending != null && (!playing || patch.getAnimation().get().canBasicAttack(patch.getElapsedTime()))) {
            this.execute(patch, container, combo, combo.pending);
        } else if (!playing) {
            combo.node = combo.branch = null;
        }
    }

    /** The command {@code invincible consumeStack <n>}: takes n stacks from its source's innate skill. */
    public static void command(Entity source, String[] args) {
        if (args.length != 2 || !args[0].equals("consumeStack")) throw new IllegalArgumentException("Usage: invincible consumeStack <n>");
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(source, PlayerPatch.class);
        if (patch == null) return;
        SkillContainer container = patch.getSkill(SkillSlots.WEAPON_INNATE);
        if (container.getSkill() != null) container.getSkill().setStackSynchronize(container, container.getStack() - Integer.parseInt(args[1]));
    }

    private static final class Combo {
        private final Set<TimeStampedEvent> fired = new HashSet<>();
        private ComboNode node;
        private ComboNode branch;
        private ComboType pending;
    }

    public static class Builder extends Skill.Builder {
        private ComboNode root;
        private boolean shouldDrawGui;
        private int maxPressTime;

        public Builder() {
            this.consumption = 20.0F;
            this.maxStack = 5;
        }

        public Builder setCombo(ComboNode root) {
            this.root = root;
            return this;
        }

        public Builder setShouldDrawGui(boolean shouldDrawGui) {
            this.shouldDrawGui = shouldDrawGui;
            return this;
        }

        public Builder setMaxPressTime(int maxPressTime) {
            this.maxPressTime = maxPressTime;
            return this;
        }
    }

    public record CPComboInput(ComboType type) {
        static void encode(CPComboInput msg, FriendlyByteBuf buf) { buf.m_130068_(msg.type); }

        static CPComboInput decode(FriendlyByteBuf buf) { return new CPComboInput(buf.m_130066_(ComboType.class)); }

        static void handle(CPComboInput msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(ctx.get().getSender(), ServerPlayerPatch.class);
                if (patch == null) return;
                SkillContainer container = patch.getSkill(SkillSlots.WEAPON_INNATE);
                if (container.getSkill() instanceof ComboBasicAttack skill) skill.onInput(patch, container, msg.type);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
