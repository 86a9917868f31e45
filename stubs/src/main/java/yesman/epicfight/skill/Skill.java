// Stand-in for Epic Fight: yesman.epicfight.skill.Skill.
package yesman.epicfight.skill;

public class Skill {
}
