// The game stand-in: the game: loads the mod as Forge does, opens the world with one player, runs commands.
package standin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class Game {
    private static Game current;
    private ServerLevel server;
    private ServerPlayer player;
    private ClientLevel client;

    public static Game current() { return current; }

    public ServerLevel server() { return this.server; }

    public ServerPlayer player() { return this.player; }

    public ClientLevel client() { return this.client; }
}
