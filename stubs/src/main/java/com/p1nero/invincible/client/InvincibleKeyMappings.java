// Stand-in for the Invincible combo library: com.p1nero.invincible.client.InvincibleKeyMappings (the four combo keys; each click goes to the server, key1 and key2 together as one; then whether forward and back are held).
package com.p1nero.invincible.client;

import com.p1nero.invincible.api.skill.ComboNode.ComboType;
import com.p1nero.invincible.gameassets.InvincibleSkillDataKeys;
import com.p1nero.invincible.skill.ComboBasicAttack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class InvincibleKeyMappings {
    public static final KeyMapping KEY1 = new KeyMapping("key.invincible.key1", GLFW.GLFW_KEY_Z, "key.invincible.category");
    public static final KeyMapping KEY2 = new KeyMapping("key.invincible.key2", GLFW.GLFW_KEY_X, "key.invincible.category");
    public static final KeyMapping KEY3 = new KeyMapping("key.invincible.key3", GLFW.GLFW_KEY_C, "key.invincible.category");
    public static final KeyMapping KEY4 = new KeyMapping("key.invincible.key4", GLFW.GLFW_KEY_V, "key.invincible.category");
    private static ComboType waiting;
    private static int waitTicks;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.phase != TickEvent.Phase.END || mc == null || mc.f_91074_ == null) return;
        boolean k1 = KEY1.m_90859_(), k2 = KEY2.m_90859_(), k3 = KEY3.m_90859_(), k4 = KEY4.m_90859_();
        boolean one = k1 || KEY1.m_90857_() || waiting == ComboType.KEY_1, two = k2 || KEY2.m_90857_() || waiting == ComboType.KEY_2;
        if ((k1 || k2) && one && two) {
            waiting = null;
            ComboBasicAttack.sendInput(ComboType.KEY_1_2);
        } else if (k1 || k2) {
            if (waiting != null) ComboBasicAttack.sendInput(waiting);
            waiting = k1 ? ComboType.KEY_1 : ComboType.KEY_2;
            waitTicks = maxPressTime(mc);
        }
        boolean held = waiting == ComboType.KEY_1 ? KEY1.m_90857_() : waiting == ComboType.KEY_2 && KEY2.m_90857_();
        if (waiting != null && !(held && waitTicks > 0) && waitTicks-- <= 0) {
            ComboBasicAttack.sendInput(waiting);
            waiting = null;
        }
        if (k3) ComboBasicAttack.sendInput(ComboType.KEY_3);
        if (k4) ComboBasicAttack.sendInput(ComboType.KEY_4);
        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(mc.f_91074_, LocalPlayerPatch.class);
        if (patch != null && patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill() instanceof ComboBasicAttack) {
            SkillDataManager data = patch.getSkill(SkillSlots.WEAPON_INNATE).getDataManager();
            syncHeld(mc, data, InvincibleSkillDataKeys.UP, mc.f_91066_.f_92085_);
            syncHeld(mc, data, InvincibleSkillDataKeys.DOWN, mc.f_91066_.f_92087_);
        }
    }

    private static void syncHeld(Minecraft mc, SkillDataManager data, SkillDataKey<Boolean> key, KeyMapping mapping) {
        if (data.getDataValue(key) != mapping.m_90857_()) data.setDataSync(key, mapping.m_90857_(), mc.f_91074_);
    }

    private static int maxPressTime(Minecraft mc) {
        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(mc.f_91074_, LocalPlayerPatch.class);
        return patch != null && patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill() instanceof ComboBasicAttack skill ? skill.getMaxPressTime() : 0;
    }
}
