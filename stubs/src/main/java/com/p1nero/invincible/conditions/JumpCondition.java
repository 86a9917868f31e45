// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.JumpCondition.
package com.p1nero.invincible.conditions;

public class JumpCondition {
}
