// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.MobEffectCondition.
package com.p1nero.invincible.conditions;

public class MobEffectCondition {
}
