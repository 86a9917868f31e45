// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.eventbus.EventBus (dispatches events to @SubscribeEvent methods and listeners by the event's type).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /**
     * Listeners run in the order added; Forge's priority ordering is not modelled.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private record Listener(Class<?> type, Object owner, Method method, Consumer<Event> consumer) {}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        this.listeners.add(new Listener(null, null, null, (Consumer<Event>) consumer));
    }

    public <T extends Event> void addListener(Class<T> type, Consumer<T> consumer) {
        this.listeners.add(new Listener(type, null, null, e -> consumer.accept(type.cast(e))));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            }
            m.setAccessible(true);
            this.listeners.add(new Listener(m.getParameterTypes()[0], isClass ? null : target, m, null));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : this.listeners) {
            if (l.method != null) {
                if (!l.type.isInstance(event)) continue;
                try {
                    l.method.invoke(l.owner, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            } else if (l.type != null) {
                if (l.type.isInstance(event)) l.consumer.accept(event);
            } else {
                try {
                    // Gets every event, where Forge resolves the consumer's event type and skips
                    // other events.
                    l.consumer.accept(event);
                } catch (ClassCastException e) {
                    // A listener whose type is only known to the compiler: the cast in its adapter refuses other events.
                    StackTraceElement[] trace = e.getStackTrace();
                    if (trace.length > 0 && !trace[0].getClassName().equals(EventBus.class.getName()) && !trace[0].getClassName().contains("$$Lambda")) throw e;
                }
            }
            // Dispatch stops at the first cancel; Forge still calls listeners that accept canceled
            // events.
            if (event.isCancelable() && event.isCanceled()) return true;
        }
        return event.isCancelable() && event.isCanceled();
    }
}
