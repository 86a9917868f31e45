/*
 * update() records the latest bolt settings for each owner object and starts a bolt instance when
 * allowed. render() expires old instances, respawns consecutive ones, draws every remaining quad
 * through one vertex consumer and forgets owners with nothing left. both measure time in the
 * level's ticks.
 */
package com.dorlatix.brezseries.client.renderer.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

// keeps the bolts of each owner alive for their lifespan (a consecutive owner gets a new bolt when the last is gone) and draws them
public class LightningRender {

    /**
     * a consecutive owner is only respawned while its last update() was under 100 ticks ago.
     */
    private static final float MAX_OWNER_TRACK_TIME = 100.0F;
    /**
     * keyed by the owner's equals and hashCode, so passing the same owner again reuses its entry.
     */
    private final Map<Object, OwnerData> boltOwners = new HashMap<>();

    public void update(Object owner, LightningBoltData newBoltData, float partialTicks) {
        // now() reads the level's game time, so update does nothing without a level.
        if (Minecraft.m_91087_().f_91073_ == null) {
            return;
        }
        float now = now(partialTicks);
        OwnerData data = this.boltOwners.computeIfAbsent(owner, o -> new OwnerData());
        data.lastBolt = newBoltData;
        // non-consecutive bolts stack on every call; a consecutive owner gets a new instance only
        // when it has none, so calling this every frame does not pile them up.
        if (!newBoltData.getSpawnFunction().isConsecutive() || data.bolts.isEmpty()) {
            data.bolts.add(new BoltInstance(newBoltData, now));
        }
        data.lastUpdate = now;
    }

    public void render(float partialTicks, PoseStack matrixStack, MultiBufferSource buffers) {
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f matrix = matrixStack.m_85850_().m_252922_();
        float now = now(partialTicks);
        for (Iterator<OwnerData> it = this.boltOwners.values().iterator(); it.hasNext(); ) {
            OwnerData data = it.next();
            // an instance expires once its age in ticks reaches its lifespan.
            data.bolts.removeIf(bolt -> now - bolt.createdTime >= bolt.bolt.getLifespan());
            // lastBolt is set here, since an entry exists only after update() has set it; the
            // replacement runs a fresh generate(), so each consecutive bolt takes a new shape.
            if (data.bolts.isEmpty() && data.lastBolt.getSpawnFunction().isConsecutive() && now - data.lastUpdate < MAX_OWNER_TRACK_TIME) {
                data.bolts.add(new BoltInstance(data.lastBolt, now));
            }
            data.bolts.forEach(bolt -> bolt.render(matrix, buffer, now));
            // an owner with nothing left to draw, e.g. a consecutive one silent for 100 ticks, is
            // dropped.
            if (data.bolts.isEmpty()) {
                it.remove();
            }
        }
    }

    private static float now(float partialTicks) {
        // game time plus the partial tick, so ages are in ticks and advance smoothly between them.
        return Minecraft.m_91087_().f_91073_.m_46467_() + partialTicks;
    }

    private static class OwnerData {
        private final List<BoltInstance> bolts = new ArrayList<>();
        private LightningBoltData lastBolt;
        private float lastUpdate;
    }

    private static class BoltInstance {
        private final LightningBoltData bolt;
        private final List<Vec3[]> quads;
        private final float createdTime;

        BoltInstance(LightningBoltData bolt, float createdTime) {
            this.bolt = bolt;
            // quads are generated once here, so a bolt keeps one shape for its whole life.
            this.quads = bolt.generate();
            this.createdTime = createdTime;
        }

        void render(Matrix4f matrix, VertexConsumer buffer, float now) {
            // life fraction: with lifespan 30, a bolt 15 ticks old is at 0.5; expired bolts were
            // removed before drawing, so this stays below 1.
            float lifeScale = (now - this.createdTime) / this.bolt.getLifespan();
            int[] bounds = this.bolt.getFadeFunction().getRenderBounds(this.quads.size(), lifeScale);
            Vector4f color = this.bolt.getRenderInfo().getColor();
            for (int i = bounds[0]; i < bounds[1]; i++) {
                for (Vec3 corner : this.quads.get(i)) {
                    Vector3f p = matrix.transformPosition(corner.m_252839_(), new Vector3f());
                    // each quad's four corners are moved by the pose matrix and written in order
                    // with the bolt's one RGBA colour.
                    buffer.m_5483_(p.x(), p.y(), p.z()).m_85950_(color.x(), color.y(), color.z(), color.w()).m_5752_();
                }
            }
        }
    }
}
