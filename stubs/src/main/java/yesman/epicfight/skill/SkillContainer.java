// Stand-in for Epic Fight: yesman.epicfight.skill.SkillContainer.
package yesman.epicfight.skill;

public class SkillContainer {
}
