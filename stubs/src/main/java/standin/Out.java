// The game stand-in: the lines the game shows while it runs, to standard output or a test's buffer.
package standin;

import java.util.function.Consumer;

public final class Out {
    private static Consumer<String> sink = System.out::println;

    private Out() {}

    public static void line(String line) { sink.accept(line); }

    public static Consumer<String> sink() { return sink; }

    public static void to(Consumer<String> consumer) { sink = consumer; }
}
