// Stand-in for the Invincible combo library: com.p1nero.invincible.skill.ComboBasicAttack.
package com.p1nero.invincible.skill;

public class ComboBasicAttack extends yesman.epicfight.skill.Skill {
}
