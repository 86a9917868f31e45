// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Minecraft's needs a server and GameProfile.
     */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() { return (ServerLevel) this.m_9236_(); }

    public ServerLevel serverLevel() { return m_284548_(); }
}
