// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.CooldownCondition.
package com.p1nero.invincible.conditions;

public class CooldownCondition {
}
