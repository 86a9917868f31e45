// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.SprintingCondition.
package com.p1nero.invincible.conditions;

public class SprintingCondition {
}
