// Stand-in for Epic Fight: yesman.epicfight.skill.SkillDataManager.
package yesman.epicfight.skill;

public class SkillDataManager {
}
