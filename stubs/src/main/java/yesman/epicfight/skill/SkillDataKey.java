// Stand-in for Epic Fight: yesman.epicfight.skill.SkillDataKey.
package yesman.epicfight.skill;

public class SkillDataKey<T> {
}
