// Stand-in for the Invincible combo library: com.p1nero.invincible.Invincible (the combo library's start: its keys, their listener, its skill data keys and its command).
package com.p1nero.invincible;

import com.p1nero.invincible.client.InvincibleKeyMappings;
import com.p1nero.invincible.gameassets.InvincibleSkillDataKeys;
import com.p1nero.invincible.skill.ComboBasicAttack;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import standin.Commands;
import yesman.epicfight.main.EpicFightMod;

public class Invincible {
    public static void setup() throws ClassNotFoundException {
        Class.forName(InvincibleKeyMappings.class.getName());
        MinecraftForge.EVENT_BUS.register(InvincibleKeyMappings.class);
        EpicFightMod.SKILL_DATA_KEYS.register(new ResourceLocation("invincible", "up"), InvincibleSkillDataKeys.UP);
        EpicFightMod.SKILL_DATA_KEYS.register(new ResourceLocation("invincible", "down"), InvincibleSkillDataKeys.DOWN);
        Commands.register("invincible", ComboBasicAttack::command);
    }
}
