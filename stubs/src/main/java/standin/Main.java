// The game stand-in: the start: loads the mod, opens the world, and plays the commands read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        Game game = Game.start();
        Out.line("world opened: " + game.player() + " at 0,0,0 looking along +z");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) Out.line("> " + line.trim());
            game.exec(line);
        }
    }
}
