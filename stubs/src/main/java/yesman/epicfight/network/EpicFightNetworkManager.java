// Stand-in for Epic Fight: yesman.epicfight.network.EpicFightNetworkManager (Epic Fight's packets: animations and skill data from the server to the clients, skill data and the local player's animations from the client to the server).
package yesman.epicfight.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EpicFightNetworkManager {
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(EpicFightMod.identifier("network_manager"), () -> "1", "1"::equals, "1"::equals);

    static {
        CHANNEL.registerMessage(0, SPPlayAnimation.class, SPPlayAnimation::encode, SPPlayAnimation::decode, SPPlayAnimation::handle);
        CHANNEL.registerMessage(1, SPSkillData.class, SPSkillData::encode, SPSkillData::decode, SPSkillData::handle);
        CHANNEL.registerMessage(2, CPModifySkillData.class, CPModifySkillData::encode, CPModifySkillData::decode, CPModifySkillData::handle);
        CHANNEL.registerMessage(3, CPPlayAnimation.class, CPPlayAnimation::encode, CPPlayAnimation::decode, CPPlayAnimation::handle);
    }

    public static void sendAnimation(Entity entity, AnimationAccessor<?> animation, float playSpeed) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new SPPlayAnimation(entity.m_19879_(), animation.registryName().toString(), playSpeed));
    }

    public static <T> void sendSkillData(SkillContainer container, SkillDataKey<T> key, T value) {
        Entity player = container.getExecutor().getOriginal();
        SPSkillData msg = new SPSkillData(player.m_19879_(), container.getSlot(), key, value);
        CHANNEL.send(key.syncronizeTrackingPlayers() ? PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player) : PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), msg);
    }

    public static <MSG> void sendToServer(MSG message) { CHANNEL.sendToServer(message); }

    private static Entity clientEntity(int id) {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(id);
    }

    public record SPPlayAnimation(int entityId, String animation, float playSpeed) {
        static void encode(SPPlayAnimation msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.entityId).m_130070_(msg.animation).writeFloat(msg.playSpeed);
        }

        static SPPlayAnimation decode(FriendlyByteBuf buf) { return new SPPlayAnimation(buf.readInt(), buf.m_130136_(256), buf.readFloat()); }

        /**
         * This handler acts at once on whatever thread calls it, while Epic Fight's own packet
         * handlers queue their work onto the game's main thread.
         */
        static void handle(SPPlayAnimation msg, Supplier<NetworkEvent.Context> ctx) {
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(clientEntity(msg.entityId), LivingEntityPatch.class);
            if (patch != null) patch.playAnimation(AnimationManager.byId(new ResourceLocation(msg.animation)), msg.playSpeed);
            ctx.get().setPacketHandled(true);
        }
    }

    public record SPSkillData(int entityId, SkillSlots slot, SkillDataKey<?> key, Object value) {
        @SuppressWarnings("unchecked")
        static void encode(SPSkillData msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.entityId).m_130068_(msg.slot).m_130070_(String.valueOf(EpicFightMod.SKILL_DATA_KEYS.m_7981_(msg.key)));
            ((SkillDataKey<Object>) msg.key).codec().encode(buf, msg.value);
        }

        static SPSkillData decode(FriendlyByteBuf buf) {
            int id = buf.readInt();
            SkillSlots slot = buf.m_130066_(SkillSlots.class);
            SkillDataKey<?> key = EpicFightMod.SKILL_DATA_KEYS.m_7745_(new ResourceLocation(buf.m_130136_(256)));
            return new SPSkillData(id, slot, key, key.codec().decode(buf));
        }

        @SuppressWarnings("unchecked")
        static void handle(SPSkillData msg, Supplier<NetworkEvent.Context> ctx) {
            PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(clientEntity(msg.entityId), PlayerPatch.class);
            if (patch != null) patch.getSkill(msg.slot).getDataManager().receive((SkillDataKey<Object>) msg.key, msg.value);
            ctx.get().setPacketHandled(true);
        }
    }

    public record CPModifySkillData(SkillSlots slot, SkillDataKey<?> key, Object value) {
        @SuppressWarnings("unchecked")
        static void encode(CPModifySkillData msg, FriendlyByteBuf buf) {
            buf.m_130068_(msg.slot).m_130070_(String.valueOf(EpicFightMod.SKILL_DATA_KEYS.m_7981_(msg.key)));
            ((SkillDataKey<Object>) msg.key).codec().encode(buf, msg.value);
        }

        static CPModifySkillData decode(FriendlyByteBuf buf) {
            SkillSlots slot = buf.m_130066_(SkillSlots.class);
            SkillDataKey<?> key = EpicFightMod.SKILL_DATA_KEYS.m_7745_(new ResourceLocation(buf.m_130136_(256)));
            return new CPModifySkillData(slot, key, key.codec().decode(buf));
        }

        @SuppressWarnings("unchecked")
        static void handle(CPModifySkillData msg, Supplier<NetworkEvent.Context> ctx) {
            PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(ctx.get().getSender(), PlayerPatch.class);
            if (patch != null) patch.getSkill(msg.slot).getDataManager().receive((SkillDataKey<Object>) msg.key, msg.value);
            ctx.get().setPacketHandled(true);
        }
    }

    /** The local player's animation: the server plays it and sends it to the players tracking it and back to the sender. */
    public record CPPlayAnimation(String animation, float playSpeed) {
        static void encode(CPPlayAnimation msg, FriendlyByteBuf buf) {
            buf.m_130070_(msg.animation).writeFloat(msg.playSpeed);
        }

        static CPPlayAnimation decode(FriendlyByteBuf buf) { return new CPPlayAnimation(buf.m_130136_(256), buf.readFloat()); }

        static void handle(CPPlayAnimation msg, Supplier<NetworkEvent.Context> ctx) {
            PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(ctx.get().getSender(), PlayerPatch.class);
            if (patch != null) patch.playAnimationSynchronized(AnimationManager.byId(new ResourceLocation(msg.animation)), 0.0F, msg.playSpeed);
            ctx.get().setPacketHandled(true);
        }
    }
}
