// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> getType();

    void writeToNetwork(FriendlyByteBuf buf);

    String writeToString();

    interface Deserializer<T extends ParticleOptions> {
        T fromNetwork(ParticleType<T> type, FriendlyByteBuf buf);
    }
}
