/*
 * Draws a full-screen texture overlay on the client while the player has the berserk rage effect,
 * and builds the skill's item tooltip. Both methods override hooks of ComboBasicAttack. The combo
 * behaviour itself comes from the builder passed to the superclass, and this class keeps no state
 * of its own.
 */
package com.dorlatix.brezseries.skill.weapon_innate;

import com.google.common.collect.Lists;
import com.dorlatix.brezseries.WwMod;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.p1nero.invincible.skill.ComboBasicAttack;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/*-----狂战士天赋-----*/
public class BerserkerSkill extends ComboBasicAttack {
    /**
     * Every setting comes from the builder through the superclass constructor, including the
     * consumption value shown in the tooltip header.
     */
    public BerserkerSkill(ComboBasicAttack.Builder builder) {
        super(builder);
    }

    /**
     * The annotation keeps this method out of the server build, since its body uses render-only
     * classes.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void onScreen(LocalPlayerPatch playerpatch, float resolutionX, float resolutionY) {
        Player player = playerpatch.getOriginal();
        // Nothing is drawn unless m_21023_ returns true for the rage effect, so the overlay stops
        // appearing on the first frame after the effect ends.
        if(player.m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get())){
            // Shader and texture are bound before any vertices are sent, because the draw
            // submitted by m_85914_ uses whatever is bound at that moment.
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderTexture(0, WwMod.identifier("textures/gui/overlay/berserker_rage.png"));
            GlStateManager._enableBlend();
            // Depth testing is switched off so depth already written this frame does not hide
            // parts of the overlay quad.
            GlStateManager._disableDepthTest();
            GlStateManager._blendFunc(770, 771);
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder bufferbuilder = tesselator.m_85915_();
            // One quad spans the screen. Its corners (0,0), (0,Y), (X,Y) and (X,0) get texture
            // coordinates (0,0), (0,1), (1,1) and (1,0), so the image is stretched once over the
            // given resolution. At 480 by 270, for example, u=1 lands on x=480 and v=1 on y=270.
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            bufferbuilder.m_5483_(0.0D, 0.0D, 1.0D).m_7421_(0, 0).m_5752_();
            bufferbuilder.m_5483_(0.0D, resolutionY, 1.0D).m_7421_(0, 1).m_5752_();
            bufferbuilder.m_5483_(resolutionX, resolutionY, 1.0D).m_7421_(1, 1).m_5752_();
            bufferbuilder.m_5483_(resolutionX, 0.0D, 1.0D).m_7421_(1, 0).m_5752_();
            // Submitting here closes the buffer opened by m_166779_, so each onScreen call begins
            // and ends its own batch.
            tesselator.m_85914_();
        }
    }

    /**
     * Returns a new list on each call, in display order. The skill name comes first in red,
     * followed by the consumption in aqua. Three description keys follow, split into groups by the
     * literal entries between them.
     */
    @Override
    public List<Component> getTooltipOnItem(ItemStack itemstack, CapabilityItem cap, PlayerPatch<?> playerCap) {
        List<Component> list = Lists.newArrayList();
        // consumption is printed with no decimals and rounded half up, so 12.6 appears as "[13]"
        // and 12.0 as "[12]".
        list.add(Component.m_237115_(this.getTranslationKey()).m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_(String.format("[%.0f]", this.consumption)).m_130940_(ChatFormatting.AQUA)));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.berserker.tooltip1"));
        list.add(Component.m_237113_(""));
        list.add(Component.m_237115_("skill.efm_retaliation.berserker.tooltip2"));
        list.add(Component.m_237115_("skill.efm_retaliation.berserker.tooltip3"));
        return list;
    }
}
