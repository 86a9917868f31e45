// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.EpicFightCapabilities (entity patches, made per entity on first use (server and client copies apart), and item capabilities).
package yesman.epicfight.world.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    private static final Map<Entity, LivingEntityPatch<?>> PATCHES = new WeakHashMap<>();
    public static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>();

    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        if (!(entity instanceof LivingEntity living)) return null;
        // Patches are made on first lookup and kept in a weak map keyed by entity, unlike Epic
        // Fight, which attaches them to entities as Forge capabilities.
        LivingEntityPatch<?> patch = PATCHES.computeIfAbsent(living, e -> create(living));
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    private static LivingEntityPatch<?> create(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) return new ServerPlayerPatch(player);
        if (entity instanceof LocalPlayer player) return new LocalPlayerPatch(player);
        if (entity instanceof ArmorStand) return null; // no patch provider is registered for its type
        return new LivingEntityPatch<>(entity);
    }

    /**
     * An empty stack or an item with no registered capability gives null here, unlike Epic Fight,
     * which returns its empty item capability.
     */
    public static CapabilityItem getItemStackCapability(ItemStack stack) { return stack.m_41619_() ? null : ITEM_CAPABILITIES.get(stack.m_41720_()); }
}
