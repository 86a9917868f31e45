// The game stand-in: the game's commands that the mod's combo events run (effect give|clear), and the ones stand-ins add.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class Commands {
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    @FunctionalInterface
    public interface Handler {
        void run(Entity source, String[] args);
    }

    static {
        register("effect", Commands::effect);
    }

    private Commands() {}

    public static void register(String root, Handler handler) { HANDLERS.put(root, handler); }

    /** Runs one game command as the given entity (the @s of its selectors). */
    public static void run(String command, Entity source) {
        String[] words = command.trim().split("\\s+");
        Handler handler = HANDLERS.get(words[0]);
        if (handler == null) throw new IllegalArgumentException("Unknown command: " + words[0]);
        Out.line("command " + command.trim());
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        handler.run(source, args);
    }

    /** Targets: @s, @e[type=<id>], @p, or an entity id. */
    public static List<Entity> targets(String selector, Entity source) {
        Game game = Game.current();
        List<Entity> out = new ArrayList<>();
        if (selector.equals("@s")) {
            if (source != null) out.add(source);
        } else if (selector.equals("@p")) {
            // The one player, without the game's search for the player nearest the source.
            out.add(game.player());
        } else if (selector.startsWith("@e")) {
            String type = selector.startsWith("@e[type=") && selector.endsWith("]") ? selector.substring(8, selector.length() - 1) : null;
            for (Entity e : game.server().allEntities()) {
                if (!e.m_213877_() && (type == null || new ResourceLocation(type).equals(e.m_6095_().id()))) out.add(e);
            }
        } else {
            // A numeric entity id, where the game's commands take a player name or UUID.
            Entity e = game.server().m_6815_(Integer.parseInt(selector));
            if (e == null) throw new IllegalArgumentException("No entity with id " + selector);
            out.add(e);
        }
        return out;
    }

    private static MobEffect effect(String id) {
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.m_7745_(new ResourceLocation(id));
        if (effect == null) throw new IllegalArgumentException("Unknown effect: " + id);
        return effect;
    }

    private static void effect(Entity source, String[] args) {
        // Targets are required here, though the game's effect clear may leave them out.
        if (args.length < 2) throw new IllegalArgumentException("Usage: effect give|clear <targets> [effect] [seconds] [amplifier] [hideParticles]");
        List<LivingEntity> targets = targets(args[1], source).stream().filter(e -> e instanceof LivingEntity).map(e -> (LivingEntity) e).toList();
        switch (args[0]) {
            case "give" -> {
                if (args.length < 3) throw new IllegalArgumentException("Usage: effect give <targets> <effect> [seconds] [amplifier] [hideParticles]");
                MobEffect effect = effect(args[2]);
                // No range checks and no infinite duration, which the game's effect command
                // accepts.
                int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 30;
                int amplifier = args.length > 4 ? Integer.parseInt(args[4]) : 0;
                boolean hide = args.length > 5 && Boolean.parseBoolean(args[5]);
                for (LivingEntity e : targets) e.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hide));
            }
            case "clear" -> {
                for (LivingEntity e : targets) {
                    if (args.length > 2) e.m_21195_(effect(args[2]));
                    else e.m_21219_();
                }
            }
            default -> throw new IllegalArgumentException("Usage: effect give|clear ...");
        }
    }
}
