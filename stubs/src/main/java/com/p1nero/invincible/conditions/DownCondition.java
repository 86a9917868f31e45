// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.DownCondition.
package com.p1nero.invincible.conditions;

public class DownCondition {
}
