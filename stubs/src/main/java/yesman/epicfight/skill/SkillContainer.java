// Stand-in for Epic Fight: yesman.epicfight.skill.SkillContainer (a player's slot for a skill: the skill, its stack, the charge toward the next stack, cooldown and data).
package yesman.epicfight.skill;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final SkillSlots slot;
    private final SkillDataManager dataManager = new SkillDataManager(this);
    private Skill skill;
    private int stack;
    private float resource;
    private int cooldown;

    public SkillContainer(PlayerPatch<?> executor, SkillSlots slot) {
        this.executor = executor;
        this.slot = slot;
    }

    public PlayerPatch<?> getExecutor() { return this.executor; }

    public SkillSlots getSlot() { return this.slot; }

    public Skill getSkill() { return this.skill; }

    /** Puts a skill in the slot; a new skill starts empty. */
    public void setSkill(Skill skill) {
        if (skill == this.skill) return;
        this.skill = skill;
        this.stack = 0;
        this.resource = 0.0F;
        this.cooldown = 0;
        this.dataManager.reset(skill);
    }

    public int getStack() { return this.stack; }

    public void setStack(int stack) { this.stack = this.skill == null ? 0 : Math.max(0, Math.min(stack, this.skill.getMaxStack())); }

    /** Adds to the charge; each full consumption of it becomes a stack. */
    public void charge(float amount) {
        if (this.skill == null || this.stack >= this.skill.getMaxStack()) return;
        this.resource += amount;
        while (this.resource >= this.skill.consumption && this.stack < this.skill.getMaxStack()) {
            this.resource -= this.skill.consumption;
            this.stack++;
        }
        if (this.stack >= this.skill.getMaxStack()) this.resource = 0.0F;
    }

    public int getCooldown() { return this.cooldown; }

    public void setCooldown(int cooldown) { this.cooldown = Math.max(0, cooldown); }

    public SkillDataManager getDataManager() { return this.dataManager; }

    public void update() {
        if (this.cooldown > 0) this.cooldown--;
        if (this.skill != null) this.skill.updateContainer(this);
    }

    @Override
    public String toString() {
        return this.skill == null ? "none" : String.format("%s stack %d/%d charge %.1f/%.0f cooldown %d", this.skill, this.stack, this.skill.getMaxStack(), this.resource, this.skill.consumption, this.cooldown);
    }
}
