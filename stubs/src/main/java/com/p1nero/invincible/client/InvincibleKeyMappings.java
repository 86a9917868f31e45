// Stand-in for the Invincible combo library: com.p1nero.invincible.client.InvincibleKeyMappings.
package com.p1nero.invincible.client;

public class InvincibleKeyMappings {
}
