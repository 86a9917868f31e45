// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Game;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> tracking(entity, false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> tracking(entity, true));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> Game.current().server().m_6907_());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    /** The players that see the entity: all in its world, the entity itself only when asked for. */
    private static List<ServerPlayer> tracking(Entity entity, boolean self) {
        // Unlike Forge, which sends only to players tracking the entity, no range or tracking is
        // checked here.
        return Game.current().server().m_6907_().stream().filter(p -> self || p != entity).toList();
    }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this.players.apply(input.get())); }

    public PacketTarget noArg() { return new PacketTarget(this.players.apply(null)); }

    public record PacketTarget(List<ServerPlayer> players) {}
}
