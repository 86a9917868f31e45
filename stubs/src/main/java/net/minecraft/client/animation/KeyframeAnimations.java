// Stand-in for Minecraft 1.20.1: net.minecraft.client.animation.KeyframeAnimations.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.util.Mth;

public class KeyframeAnimations {
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedTime, float scale, Vector3f cache) {
        float seconds = accumulatedTime / 1000.0F;
        float time = definition.looping() ? seconds % definition.lengthInSeconds() : seconds;
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            model.m_233393_(entry.getKey()).ifPresent(part -> entry.getValue().forEach(channel -> {
                Keyframe[] keyframes = channel.keyframes();
                int next = 0;
                while (next < keyframes.length && time > keyframes[next].timestamp()) next++;
                int from = Math.max(0, next - 1);
                int to = Math.min(keyframes.length - 1, from + 1);
                float span = keyframes[to].timestamp() - keyframes[from].timestamp();
                float alpha = to != from ? Mth.m_14036_((time - keyframes[from].timestamp()) / span, 0.0F, 1.0F) : 0.0F;
                keyframes[to].interpolation().apply(cache, alpha, keyframes, from, to, scale);
                channel.target().apply(part, cache);
            }));
        }
    }

    public static Vector3f m_253126_(float x, float y, float z) { return new Vector3f(x, -y, z); }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
