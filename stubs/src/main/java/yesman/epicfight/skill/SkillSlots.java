// Stand-in for Epic Fight: yesman.epicfight.skill.SkillSlots.
package yesman.epicfight.skill;

public enum SkillSlots {
    WEAPON_INNATE
}
