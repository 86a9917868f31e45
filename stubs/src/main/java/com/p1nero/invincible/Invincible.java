// Stand-in for the Invincible combo library: com.p1nero.invincible.Invincible (the combo library's start: its keys, their listener and its command).
package com.p1nero.invincible;

import com.p1nero.invincible.client.InvincibleKeyMappings;
import com.p1nero.invincible.skill.ComboBasicAttack;

import net.minecraftforge.common.MinecraftForge;
import standin.Commands;

public class Invincible {
    public static void setup() throws ClassNotFoundException {
        Class.forName(InvincibleKeyMappings.class.getName());
        MinecraftForge.EVENT_BUS.register(InvincibleKeyMappings.class);
        Commands.register("invincible", ComboBasicAttack::command);
    }
}
