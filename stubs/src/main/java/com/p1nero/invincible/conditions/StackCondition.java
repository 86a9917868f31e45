// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.StackCondition.
package com.p1nero.invincible.conditions;

public class StackCondition {
}
