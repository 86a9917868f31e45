// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.UpCondition.
package com.p1nero.invincible.conditions;

public class UpCondition {
}
