/*
 * Builds a base weapon item whose main-hand attribute modifiers are fixed once, in the
 * constructor. The damage and speed arguments become two ADDITION modifiers, and a subclass can
 * add more through initAttributes before the result is frozen into an immutable multimap. The
 * attribute query returns that map for MAINHAND and defers to the superclass for every other slot.
 * The tooltip puts a blue unbreakable line above the inherited lines for stacks that cannot take
 * damage.
 */
package com.dorlatix.brezseries.common.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EFRWeaponItem extends Item {

	protected Multimap<Attribute, AttributeModifier> advancedAttributes;
	public static final UUID BASE_ENTITY_INTERACTION_RANGE_ID = UUID.fromString("7ebea042-47c9-4ce9-9d66-8b496262f4f1");
	public static final UUID BASE_BLOCK_INTERACTION_RANGE_ID = UUID.fromString("c2ac58ab-16f8-43e7-93f9-8cf697fa7c26");
	public static final UUID BASE_CRITICAL_ID = UUID.fromString("0ec002d2-ac8d-40b2-a5f3-bd4a70a72820");
	public static final UUID BASE_ARMOR_ID = UUID.fromString("5f942385-7ba3-49d7-94f9-ce0b437d8243");
	public static final UUID BASE_ARMOR_TOUGHNESS_ID = UUID.fromString("60b7261f-2ee4-4ec7-b0ae-8b1e4880a135");
	public static final UUID BASE_KNOCKBACK_RESISTANCE_ID = UUID.fromString("28f622f6-dff7-48aa-a20b-9bdf5aa131ec");

	public EFRWeaponItem(Properties group, double damage, double speed) {
		super(group);

		// A multimap builder keeps duplicate keys, so a further modifier on the same attribute
		// sits beside the base one rather than replacing it.
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.f_22281_,
				new AttributeModifier(f_41374_, "Tool modifier", damage, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_,
				new AttributeModifier(f_41375_, "Tool modifier", speed, AttributeModifier.Operation.ADDITION));

		// This runs inside this constructor, before a subclass's own fields are set, and whatever
		// it puts is frozen by the build below and cannot be added later.
		initAttributes(builder);

		advancedAttributes = builder.build();
	}

	protected void initAttributes(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return true;
	}

	@Override
	public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
		return player.m_7500_();
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// Every main-hand query returns the same prebuilt map, so these modifiers never vary from
		// one stack to another.
		return equipmentSlot == EquipmentSlot.MAINHAND ? advancedAttributes : super.m_7167_(equipmentSlot);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		CompoundTag compoundnbt = stack.m_41783_();
		// The line is added only when the stack cannot take damage and its tag lacks a true
		// Unbreakable boolean, with a missing tag counting as lacking it; adding it before the
		// super call keeps it above the inherited lines.
		if (!isDamageable(stack) && (compoundnbt == null || !compoundnbt.m_128471_("Unbreakable"))) {
			tooltip.add(Component.m_237115_("item.unbreakable").m_130940_(ChatFormatting.BLUE));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

}
