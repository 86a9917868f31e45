// The game stand-in: extra text for an entity's status line, added by the stand-ins that keep state about it.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public final class Status {
    public static final List<Function<Entity, String>> EXTRA = new CopyOnWriteArrayList<>();

    private Status() {}
}
