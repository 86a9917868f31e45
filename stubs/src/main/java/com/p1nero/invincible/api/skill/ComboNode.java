// Stand-in for the Invincible combo library: com.p1nero.invincible.api.skill.ComboNode (a node of a combo tree: its move, the nodes each key leads to, the alternatives chosen by condition and priority).
package com.p1nero.invincible.api.skill;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.p1nero.invincible.api.events.TimeStampedEvent;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ComboNode {
    private final AnimationAccessor<?> animation;
    private final Map<ComboType, ComboNode> children = new EnumMap<>(ComboType.class);
    private final List<ComboNode> conditionNodes = new ArrayList<>();
    private final List<Condition<?>> conditions = new ArrayList<>();
    private final List<TimeStampedEvent> timeEvents = new ArrayList<>();
    private int priority;
    private float playSpeed = 1.0F;
    private int cooldown;
    private boolean notCharge;
    private boolean canBeInterrupt;
    private float impactMultiplier = 1.0F;

    private ComboNode(AnimationAccessor<?> animation) {
        this.animation = animation;
    }

    /** A node without a move of its own: it leads on, or picks one of its condition nodes. */
    public static ComboNode create() { return new ComboNode(null); }

    public static ComboNode createNode(AnimationAccessor<?> animation) { return new ComboNode(animation); }

    public ComboNode key1(ComboNode next) { return this.child(ComboType.KEY_1, next); }

    public ComboNode key2(ComboNode next) { return this.child(ComboType.KEY_2, next); }

    public ComboNode key3(ComboNode next) { return this.child(ComboType.KEY_3, next); }

    public ComboNode key4(ComboNode next) { return this.child(ComboType.KEY_4, next); }

    /** The node that key1 and key2 pressed together lead to. */
    public ComboNode key1_2(ComboNode next) { return this.child(ComboType.KEY_1_2, next); }

    private ComboNode child(ComboType type, ComboNode next) {
        this.children.put(type, next);
        return this;
    }

    public ComboNode addConditionNode(ComboNode node) {
        this.conditionNodes.add(node);
        return this;
    }

    public ComboNode addCondition(Condition<?> condition) {
        this.conditions.add(condition);
        return this;
    }

    public ComboNode addTimeEvent(TimeStampedEvent event) {
        this.timeEvents.add(event);
        return this;
    }

    public ComboNode setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ComboNode setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
        return this;
    }

    /** Ticks the skill waits after this move before a cooldown-gated move again. */
    public ComboNode setCooldown(int cooldown) {
        this.cooldown = cooldown;
        return this;
    }

    /** This move's hits do not charge the skill's stacks. */
    public ComboNode setNotCharge(boolean notCharge) {
        this.notCharge = notCharge;
        return this;
    }

    /** The next key cuts this move short at once, instead of waiting for its recovery. */
    public ComboNode setCanBeInterrupt(boolean canBeInterrupt) {
        this.canBeInterrupt = canBeInterrupt;
        return this;
    }

    public ComboNode setImpactMultiplier(float impactMultiplier) {
        this.impactMultiplier = impactMultiplier;
        return this;
    }

    public ComboNode getChild(ComboType type) { return this.children.get(type); }

    public AnimationAccessor<?> getAnimation() { return this.animation; }

    public boolean canBeInterrupt() { return this.canBeInterrupt; }

    public List<TimeStampedEvent> getTimeEvents() { return this.timeEvents; }

    /** The move this node gives the player now: of its condition nodes the highest-priority one whose conditions hold, else its own. */
    public ComboNode select(ServerPlayerPatch patch) {
        if (!this.test(patch)) return null;
        List<ComboNode> options = new ArrayList<>(this.conditionNodes);
        options.sort(Comparator.comparingInt((ComboNode n) -> n.priority).reversed());
        for (ComboNode option : options) {
            ComboNode chosen = option.select(patch);
            if (chosen != null) return chosen;
        }
        return this.animation != null ? this : null;
    }

    @SuppressWarnings("unchecked")
    private boolean test(ServerPlayerPatch patch) {
        for (Condition<?> c : this.conditions) {
            if (!((Condition<Object>) c).predicate(patch)) return false;
        }
        return true;
    }

    /** Plays the move: its animation at its speed and impact, charging or not, starting its cooldown. */
    public void play(ServerPlayerPatch patch, SkillContainer container) {
        patch.playAnimationSynchronized(this.animation, 0.0F, this.playSpeed);
        patch.setImpactMultiplier(this.impactMultiplier);
        patch.setChargeSkill(!this.notCharge);
        if (this.cooldown > 0) container.setCooldown(this.cooldown);
    }

    public enum ComboType { KEY_1, KEY_2, KEY_3, KEY_4, KEY_1_2 }
}
