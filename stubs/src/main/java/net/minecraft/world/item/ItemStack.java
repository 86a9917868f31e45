// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    public static final ItemStack EMPTY = f_41583_;
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = item == null ? 0 : count;
    }

    /**
     * Returns the raw field, null for the empty stack, while Minecraft returns air for any empty
     * stack, including one whose count has dropped to zero.
     */
    public Item m_41720_() { return this.item; }

    public boolean m_41619_() { return this.item == null || this.count <= 0; }

    public boolean isEmpty() { return m_41619_(); }

    public boolean m_150930_(Item item) { return this.item == item; }

    public boolean is(Item item) { return m_150930_(item); }

    public CompoundTag m_41783_() { return this.tag; }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return this.item.getAttributeModifiers(slot, this); }

    public Component m_41786_() { return Component.m_237115_(this.item.m_5524_()); }

    /** The tooltip the game shows: the name, then what the item adds. */
    public List<Component> m_41651_(Player player, net.minecraft.world.item.TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(this.m_41786_());
        if (!this.m_41619_()) this.item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override
    public String toString() { return this.m_41619_() ? "empty" : this.count + " " + this.item; }
}
