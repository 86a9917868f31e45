// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.network.simple.SimpleChannel (messages encoded to bytes, decoded and handled on the other side).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Game;
import standin.Out;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Keyed by class; the id never reaches the buffer, unlike Forge's discriminator.
        this.messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    public <M> void sendToServer(M msg) {
        Out.line("packet C->S " + msg.getClass().getSimpleName());
        this.deliver(msg, Game.current().player());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        for (ServerPlayer player : target.players()) {
            Out.line("packet S->C " + msg.getClass().getSimpleName());
            // The player is unused: each copy is handled in this process with a null sender, not
            // on that player's client.
            this.deliver(msg, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, ServerPlayer sender) {
        Message<M> message = (Message<M>) this.messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + this.name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        message.encoder.accept(msg, buf);
        M received = message.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        message.handler.accept(received, () -> context);
    }
}
