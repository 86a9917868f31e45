// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;

public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;
    private final Rarity rarity;
    private IClientItemExtensions clientExtensions;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
        this.rarity = properties.rarity;
    }

    @Override
    public Item m_5456_() { return this; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /**
     * Always false in this stub, while Minecraft gives an item the enchantment glint whenever its
     * stack is enchanted.
     */
    public boolean m_5812_(ItemStack stack) { return false; }

    public boolean m_8120_(ItemStack stack) { return this.maxStackSize == 1 && this.maxDamage > 0; }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return this.m_7167_(slot); }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    /**
     * Always 0 here, while Minecraft gives edible items a use duration of 32 ticks, or 16 for fast
     * food.
     */
    public int m_8105_(ItemStack stack) { return 0; }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return false; }

    public boolean isDamageable(ItemStack stack) { return this.maxDamage > 0; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    /** The client extensions the item hands out, asked for once, as Forge does when the client starts. */
    public IClientItemExtensions clientExtensions() {
        if (this.clientExtensions == null) {
            IClientItemExtensions[] got = {IClientItemExtensions.DEFAULT};
            this.initializeClient(e -> got[0] = e);
            this.clientExtensions = got[0];
        }
        return this.clientExtensions;
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.m_7981_(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int size) {
            // No check here, while Minecraft throws when a stack size is set after a maximum
            // damage above zero.
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
