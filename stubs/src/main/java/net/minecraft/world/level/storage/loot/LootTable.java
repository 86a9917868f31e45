// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        if (this.pools.stream().anyMatch(p -> p == pool || p.getName() != null && p.getName().equals(pool.getName()))) {
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        }
        this.pools.add(pool);
    }

    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : this.pools) pool.roll(random, out);
        return out;
    }

    /** A table from its data file: pools of item and empty entries, with set_count functions. */
    public static LootTable fromJson(JsonObject json) {
        LootTable table = new LootTable();
        int i = 0;
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            LootPool.Builder builder = LootPool.m_79043_().name("pool" + i++).m_165133_(number(pool.get("rolls")));
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                // Every entry whose type is not minecraft:item becomes an empty entry, and
                // functions other than set_count and all conditions are skipped, while Minecraft
                // reads each entry type, function and condition.
                boolean item = entry.get("type").getAsString().equals("minecraft:item");
                LootPoolSingletonContainer.Builder<?> loot = item ? LootItem.m_79579_(BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(entry.get("name").getAsString()))) : EmptyLootItem.m_79533_();
                if (entry.has("weight")) loot.m_79707_(entry.get("weight").getAsInt());
                if (entry.has("functions")) {
                    for (JsonElement f : entry.getAsJsonArray("functions")) {
                        JsonObject fn = f.getAsJsonObject();
                        if (fn.get("function").getAsString().equals("minecraft:set_count")) loot.m_79078_(SetItemCountFunction.m_165412_(number(fn.get("count"))));
                    }
                }
                builder.m_79076_(loot);
            }
            table.addPool(builder.m_79082_());
        }
        return table;
    }

    private static NumberProvider number(JsonElement json) {
        if (json.isJsonPrimitive()) return ConstantValue.m_165692_(json.getAsFloat());
        JsonObject o = json.getAsJsonObject();
        // Any object counts as a uniform range here, while Minecraft also reads other number
        // types, such as binomial.
        return UniformGenerator.m_165780_(o.get("min").getAsFloat(), o.get("max").getAsFloat());
    }
}
