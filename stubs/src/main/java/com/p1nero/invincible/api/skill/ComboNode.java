// Stand-in for the Invincible combo library: com.p1nero.invincible.api.skill.ComboNode.
package com.p1nero.invincible.api.skill;

public class ComboNode {
}
