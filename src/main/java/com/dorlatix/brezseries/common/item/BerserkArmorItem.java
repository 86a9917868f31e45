/*
 * Defines one armor piece that never loses durability and uses its own texture per slot, repairs
 * only with the cube item, and shows translated tooltip lines chosen by piece type. On the client,
 * rendering is routed through the mod proxy's armor render properties.
 */
package com.dorlatix.brezseries.common.item;

import com.dorlatix.brezseries.WwMod;
import com.dorlatix.brezseries.init.ModArmorMaterials;
import com.dorlatix.brezseries.init.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BerserkArmorItem extends ArmorItem {
    public BerserkArmorItem(ModArmorMaterials materialIn, Type slot, Properties builder) {
        super(materialIn, slot, builder);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Always false, so the stack is reported as not damageable whatever durability the
        // material defines.
        return false;
    }

    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            // The proxy's object is cast directly, so it must implement IClientItemExtensions or a
            // ClassCastException is thrown at runtime.
            consumer.accept((IClientItemExtensions) WwMod.PROXY.getArmorRenderProperties());
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
    {
        // Only the slot decides the path, and the type argument is ignored: LEGS gives
        // efm_retaliation:textures/armor/berserk_armor_legs.png, and every other slot gives
        // efm_retaliation:textures/armor/berserk_armor.png.
        return "efm_retaliation:textures/armor/berserk_armor"+(slot == EquipmentSlot.LEGS?"_legs.png":".png");
    }

    public boolean m_6832_(@NotNull ItemStack toRepair, ItemStack repairItem) {
        // True only when the offered stack is tested by m_150930_ against the registered
        // CUBE_ITEM. Every other material is rejected.
        return repairItem.m_150930_(ModItems.CUBE_ITEM.get());
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level worldIn, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // The four checks compare f_265916_ with different ArmorItem.Type values, so at most one
        // pair of lines is added. A value outside these four adds nothing. Each pair follows the
        // key pattern item.efm_retaliation.berserk_<piece>.desc in dark green, then .desc2 in
        // yellow.
        if (this.f_265916_ == ArmorItem.Type.HELMET) {
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_helmet.desc").m_130940_(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_helmet.desc2").m_130940_(ChatFormatting.YELLOW));
        }
        if (this.f_265916_ == ArmorItem.Type.CHESTPLATE) {
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_chestplate.desc").m_130940_(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_chestplate.desc2").m_130940_(ChatFormatting.YELLOW));
        }
        if (this.f_265916_ == ArmorItem.Type.LEGGINGS) {
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_leggings.desc").m_130940_(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_leggings.desc2").m_130940_(ChatFormatting.YELLOW));
        }
        if (this.f_265916_ == ArmorItem.Type.BOOTS) {
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_boots.desc").m_130940_(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.m_237115_("item.efm_retaliation.berserk_boots.desc2").m_130940_(ChatFormatting.YELLOW));
        }
    }
}
