/*
 * Gates an Epic Fight condition on how long a key has been held. Hold ticks are kept per key id
 * inside a compound stored under ROOT_TAG in the player's persistent data. setHoldTicks writes
 * them and clear removes them, while predicate reads the count for the configured key id and tests
 * it against an inclusive tick range. The key id and range come from a constructor or from read,
 * and serializePredicate writes the same three fields under the same tag names that read looks
 * for.
 */
package com.dorlatix.brezseries.data.conditions.keys;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@SuppressWarnings("deprecation")
public class EFRLongPressCondition implements Condition<PlayerPatch<?>> {

    /**
     * Pairs a long-press key id with the supplier of its KeyMapping.
     */
    public record LongPressBinding(String keyId, Supplier<KeyMapping> keyMapping) {

    }


    /**
     * Key ids used as entry names inside the ROOT_TAG compound; DEFAULT applies whenever no key id
     * is given.
     */
    public static final class EFRLongPressKeys {

        private EFRLongPressKeys(){}

        public static final String DEFAULT = "efm_retaliation:default_key";
        public static final String KEY1  = "efm_retaliation:invinciblelib_key1";
        public static final String KEY2  = "efm_retaliation:invinciblelib_key2";
        public static final String KEY3  = "efm_retaliation:invinciblelib_key3";
        public static final String KEY4  = "efm_retaliation:invinciblelib_key4";
    }

    public static final class EFRLongPressData {

        private EFRLongPressData(){}

        public static final String ROOT_TAG = "efm_retaliation:long_press";

        /**
         * After the entry is updated, the compound is put back under ROOT_TAG; clear follows the
         * same order, so both changes end up in the persistent data.
         */
        public static void setHoldTicks(Player player, String keyId, int ticks) {
            CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
            root.m_128405_(keyId, ticks);
            player.getPersistentData().m_128365_(ROOT_TAG, root);
        }

        /**
         * Read-only, so nothing is put back; a key that was never set or was cleared yields
         * whatever m_128451_ returns for a missing entry.
         */
        public static int getHoldTicks(Player player, String keyId) {
            CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
            return root.m_128451_(keyId);
        }

        public static void clear(Player player, String keyId) {
            CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
            root.m_128473_(keyId);
            player.getPersistentData().m_128365_(ROOT_TAG, root);
        }
    }




    /**
     * Kept only when the two-argument constructor is used.
     */
    private String keyId = EFRLongPressKeys.DEFAULT;
    private int minTicks;
    private int maxTicks;


    public EFRLongPressCondition(int minTicks, int maxTicks) {
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
    }

    public EFRLongPressCondition(String keyId, int minTicks, int maxTicks) {
        this.keyId = keyId;
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
    }



    @Override
    public boolean predicate(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        int holdTicks = EFRLongPressData.getHoldTicks(player, keyId);
        // Both bounds are inclusive: with minTicks 20 and maxTicks Integer.MAX_VALUE, a hold of 19
        // ticks fails and 20 or more passes.
        return holdTicks >= minTicks && holdTicks <= maxTicks;
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen gui) {
        return List.of();
    }


    @Override
    public Condition read(CompoundTag tag) {
        // Missing entries fall back to DEFAULT, 20 and Integer.MAX_VALUE, so a tag with only
        // key_id means a hold of at least 20 ticks; read changes this instance and returns it.
        this.keyId = tag.m_128441_("key_id") ? tag.m_128461_("key_id") : EFRLongPressKeys.DEFAULT;
        this.minTicks = tag.m_128441_("min_ticks") ? tag.m_128451_("min_ticks") : 20;
        this.maxTicks = tag.m_128441_("max_ticks") ? tag.m_128451_("max_ticks") : Integer.MAX_VALUE;
        return this;
    }

    public CompoundTag serializePredicate() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("key_id", keyId);
        tag.m_128405_("min_ticks", minTicks);
        tag.m_128405_("max_ticks", maxTicks);
        return tag;
    }

}
