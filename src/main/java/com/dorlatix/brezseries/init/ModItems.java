/*
 * Queues the items declared here on one deferred register. Plain materials are bare Item
 * instances. Items with a description line are EFRToolTipsItem, given a ToolTips that pairs a
 * translation key such as item.efm_retaliation.rune_of_ice.desc0 with a ChatFormatting colour.
 * Weapons, armour and the cube use their own item classes. Some entries also set a Rarity such as
 * UNCOMMON or RARE on their properties. Each supplier runs only when the item registry event
 * fires, after register(bus) has attached ITEMS to the mod event bus. ModCreativeModeTabs reads
 * these fields later through get().
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.common.item.BerserkArmorItem;
import com.dorlatix.brezseries.common.item.BerserkSwordItem;
import com.dorlatix.brezseries.common.item.CubeItem;
import com.dorlatix.brezseries.common.item.DraupnirSpearItem;
import com.dorlatix.brezseries.common.item.EFRToolTipsItem;
import com.dorlatix.brezseries.common.item.HackKnifeItem;
import com.dorlatix.brezseries.common.item.LeviathanAxeItem;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Field names and register names do not always match. BERSERK_SWORD is registered as
 * dragon_slayer, so models, language entries and recipes must use dragon_slayer, while code uses
 * the field. BerserkSwordItem is registered through a constructor reference with no Properties
 * passed, so it must set its own. The four armour pieces share ModArmorMaterials.BERSERK and
 * differ only in ArmorItem.Type.
 */
public class ModItems {
    /**
     * Every entry below shares this namespace, so an item's id is the namespace plus its register
     * name, for example efm_retaliation:hack_knife. Registering the same name twice on this
     * register is rejected.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "efm_retaliation");
    //注册物品
    //结晶：立方体物品
    public static final RegistryObject<Item> CUBE_ITEM = ITEMS.register("cube_item",
            () -> new CubeItem(new Item.Properties().m_41487_(1)));
    //结晶：空立方体物品
    public static final RegistryObject<Item> CUBE_EMPTY = ITEMS.register("cube_empty",
            () -> new Item(new Item.Properties()));
    //龙之弑者--龙息·长剑
   public static final RegistryObject<Item> BERSERK_SWORD = ITEMS.register("dragon_slayer",
            BerserkSwordItem::new );
    //窃密器
    public static final RegistryObject<Item> HACK_KNIFE = ITEMS.register("hack_knife",
            () -> new HackKnifeItem(new Item.Properties().m_41487_(1).m_41486_()));
    //利维坦（梨维）之斧
    public static final RegistryObject<Item> LEVIATHAN_AXE = ITEMS.register("leviathan_axe",
            () -> new LeviathanAxeItem(new Item.Properties().m_41487_(1).m_41486_()));
    //卓龟（二哥、二维码）之枪
    public static final RegistryObject<Item> DRAUPNIR_SPEAR = ITEMS.register("draupnir_spear",
            () -> new DraupnirSpearItem(new Item.Properties().m_41487_(1).m_41486_()));
    //狂暴·头盔
    public static final RegistryObject<Item> BERSERK_HELMET = ITEMS.register("berserk_helmet",
            () -> new BerserkArmorItem(ModArmorMaterials.BERSERK,ArmorItem.Type.HELMET, new Item.Properties()));
    //狂暴·胸甲
    public static final RegistryObject<Item> BERSERK_CHESTPLATE = ITEMS.register("berserk_chestplate",
            () -> new BerserkArmorItem(ModArmorMaterials.BERSERK,ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    //狂暴·护腿
    public static final RegistryObject<Item> BERSERK_LEGGINGS = ITEMS.register("berserk_leggings",
            () -> new BerserkArmorItem(ModArmorMaterials.BERSERK,ArmorItem.Type.LEGGINGS, new Item.Properties()));
    //狂暴·靴子
    public static final RegistryObject<Item> BERSERK_BOOTS = ITEMS.register("berserk_boots",
            () -> new BerserkArmorItem(ModArmorMaterials.BERSERK,ArmorItem.Type.BOOTS, new Item.Properties()));

    //普通钢锭
    public static final RegistryObject<Item> STEEL_INGOT = ITEMS.register("steel_ingot",
            () -> new Item(new Item.Properties()));
    //高级钢锭
    public static final RegistryObject<Item> HIGH_STEEL_INGOT = ITEMS.register("high_steel_ingot",
            () -> new Item(new Item.Properties()));
    //高级钢锭板
    public static final RegistryObject<Item> HIGH_STEEL_ARMOR_PLATE = ITEMS.register("high_steel_armor_plate",
            () -> new Item(new Item.Properties()));
    //破旧的芯片
    public static final RegistryObject<Item> BROKEN_CHIP = ITEMS.register("broken_chip",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    //增幅核心
    public static final RegistryObject<Item> POWERED_CHIP = ITEMS.register("powered_chip",
            () -> new EFRToolTipsItem(new Item.Properties().m_41497_(Rarity.RARE).m_41486_(), new EFRToolTipsItem.ToolTips("item.efm_retaliation.powered_chip.desc0", ChatFormatting.YELLOW)));

    //冰霜之海的结晶
    public static final RegistryObject<Item> CRYSTAL_OF_THE_SEA = ITEMS.register("crystal_of_the_sea",
            () -> new EFRToolTipsItem(new Item.Properties(), new EFRToolTipsItem.ToolTips("item.efm_retaliation.crystal_of_the_sea.desc0", ChatFormatting.WHITE)));

    //冰封海域的碎片
    public static final RegistryObject<Item> SEA_FRAGMENT = ITEMS.register("sea_fragment",
            () -> new Item(new Item.Properties().m_41486_()));
    //空白符文
    public static final RegistryObject<Item> EMPTY_RUNE = ITEMS.register("empty_rune",
            () -> new Item(new Item.Properties()));

    //符文·冰
    public static final RegistryObject<Item> RUNE_OF_ICE = ITEMS.register("rune_of_ice",
            () -> new EFRToolTipsItem(new Item.Properties().m_41497_(Rarity.UNCOMMON), new EFRToolTipsItem.ToolTips("item.efm_retaliation.rune_of_ice.desc0", ChatFormatting.GRAY)));
    //符文·风
    public static final RegistryObject<Item> RUNE_OF_WIND = ITEMS.register("rune_of_wind",
            () -> new EFRToolTipsItem(new Item.Properties().m_41497_(Rarity.UNCOMMON), new EFRToolTipsItem.ToolTips("item.efm_retaliation.rune_of_wind.desc0", ChatFormatting.GRAY)));

    /**
     * Call this once with the mod event bus before registration runs. Forge then invokes each
     * supplier above, and each RegistryObject resolves to the item that was built.
     */
    public static void register(IEventBus bus){
        ITEMS.register(bus);
    }
}
