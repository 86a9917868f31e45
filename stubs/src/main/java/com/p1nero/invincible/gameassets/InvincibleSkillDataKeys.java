// Stand-in for the Invincible combo library: com.p1nero.invincible.gameassets.InvincibleSkillDataKeys (whether the forward and back keys are held, kept by the combo skill's container).
package com.p1nero.invincible.gameassets;

import com.p1nero.invincible.skill.ComboBasicAttack;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class InvincibleSkillDataKeys {
    public static final SkillDataKey<Boolean> UP = SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, ComboBasicAttack.class);
    public static final SkillDataKey<Boolean> DOWN = SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, ComboBasicAttack.class);
}
