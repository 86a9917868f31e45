/*
 * builds the geometry of one lightning bolt on request: generate() walks from start toward end in
 * randomly sized steps, drifting sideways and starting branches, and emits two crossed quads per
 * step. settings are set through chainable setters and read back by LightningRender, which calls
 * generate() once per bolt instance and uses the lifespan and fade function to decide how many of
 * the returned quads to draw. every call draws fresh numbers from the shared Random, so repeated
 * calls give different shapes.
 */
package com.dorlatix.brezseries.client.renderer.custom;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector4f;

// a lightning bolt from start to end: a main line of segments that wanders sideways, with branches, built as quads
public class LightningBoltData {

    private final Random random = new Random();
    private final BoltRenderInfo renderInfo;
    private final Vec3 start;
    private final Vec3 end;
    private final int segments;
    private float size = 0.1F;
    /**
     * lifespan is counted in the renderer's game ticks, so 30 lasts a second and a half at 20
     * ticks per second.
     */
    private int lifespan = 30;
    private SpawnFunction spawnFunction = SpawnFunction.CONSECUTIVE;
    /**
     * with fade 0.5 the bolt grows in over the first half of its life and withers over the second.
     */
    private FadeFunction fadeFunction = FadeFunction.fade(0.5F);

    public LightningBoltData(BoltRenderInfo info, Vec3 start, Vec3 end, int segments) {
        this.renderInfo = info;
        this.start = start;
        this.end = end;
        this.segments = segments;
    }

    /**
     * each setter returns this so calls chain, e.g. new LightningBoltData(info, a, b,
     * 8).size(0.2F).lifespan(10).
     */
    public LightningBoltData size(float size) {
        this.size = size;
        return this;
    }

    public LightningBoltData lifespan(int lifespan) {
        this.lifespan = lifespan;
        return this;
    }

    public LightningBoltData spawn(SpawnFunction spawnFunction) {
        this.spawnFunction = spawnFunction;
        return this;
    }

    public LightningBoltData fade(FadeFunction fadeFunction) {
        this.fadeFunction = fadeFunction;
        return this;
    }

    public int getLifespan() {
        return this.lifespan;
    }

    public SpawnFunction getSpawnFunction() {
        return this.spawnFunction;
    }

    public FadeFunction getFadeFunction() {
        return this.fadeFunction;
    }

    public BoltRenderInfo getRenderInfo() {
        return this.renderInfo;
    }

    // each quad is four corners
    public List<Vec3[]> generate() {
        List<Vec3[]> quads = new ArrayList<>();
        // diff and totalDistance fix the straight path; sideways drift is scaled by the total
        // length, so a longer bolt wanders proportionally further.
        Vec3 diff = this.end.m_82546_(this.start);
        float totalDistance = (float) diff.m_82553_();
        // first-in, first-out: steps are handled breadth-first, so quads come out roughly in order
        // of progress, which lets the fade function's index ranges grow the bolt from its start.
        Deque<Step> queue = new ArrayDeque<>();
        queue.add(new Step(this.start, 0.0F, Vec3.f_82478_, false));
        while (!queue.isEmpty()) {
            Step step = queue.poll();
            // each step advances 1/segments times a random factor in [1 - parallelNoise, 1 +
            // parallelNoise]; with 10 segments and noise 0.2 a step covers 0.08 to 0.12 of the
            // way.
            float progress = step.progress + (1.0F / this.segments) * (1.0F - this.renderInfo.parallelNoise + this.random.nextFloat() * this.renderInfo.parallelNoise * 2.0F);
            Vec3 offset = step.offset;
            Vec3 segmentEnd;
            // any path, main line or branch, that reaches progress 1 ends exactly on the end
            // point.
            if (progress >= 1.0F) {
                segmentEnd = this.end;
            } else {
                // spread is sin(pi × progress): 0 at both ends and 1 at the middle, so drift is
                // largest midway; maxDiff is a random share of spreadFactor × spread × length,
                // then cut by closeness.
                float spread = (float) Math.sin(Math.PI * progress);
                float maxDiff = this.renderInfo.spreadFactor * spread * totalDistance * this.random.nextFloat();
                Vec3 add = randomOrthogonal(diff).m_82490_(maxDiff * (1.0F - this.renderInfo.closeness));
                // past the middle the offset is also pulled back by (1 - spread) of itself; at
                // progress 0.9 spread is about 0.31, so about 69% is removed, steering the path
                // toward the end.
                if (progress > 0.5F) {
                    add = add.m_82549_(offset.m_82490_(-(1.0F - spread)));
                }
                offset = offset.m_82549_(add);
                // the point at this progress on the straight line, plus the accumulated sideways
                // offset.
                segmentEnd = this.start.m_82549_(diff.m_82490_(progress)).m_82549_(offset);
            }
            // width tapers from size at progress 0 to half size at 1; with size 0.1 a step ending
            // at progress 0.5 is 0.075 wide.
            addQuads(quads, step.from, segmentEnd, this.size * (0.5F + (1.0F - progress) * 0.5F));
            // comparing references works because the branch above assigns this.end itself.
            if (segmentEnd == this.end) {
                continue;
            }
            // the main line always continues; a branch continues only with
            // branchContinuationChance, so branches die out at random.
            if (!step.branch || this.random.nextFloat() < this.renderInfo.branchContinuationChance) {
                queue.add(new Step(segmentEnd, progress, offset, step.branch));
            }
            // repeated draws can start several branches from one point, each carrying the current
            // offset; the chance shrinks toward zero near the end.
            while (this.random.nextFloat() < this.renderInfo.branchInitiationChance * (1.0F - progress)) {
                queue.add(new Step(segmentEnd, progress, offset, true));
            }
        }
        return quads;
    }

    private Vec3 randomOrthogonal(Vec3 vec) {
        Vec3 rand = new Vec3(this.random.nextFloat() * 2 - 1, this.random.nextFloat() * 2 - 1, this.random.nextFloat() * 2 - 1);
        Vec3 orthogonal = vec.m_82537_(rand);
        // crossing with a random vector gives a direction perpendicular to the bolt; a near-zero
        // result, when the random vector is almost parallel, is returned as is rather than divided
        // by its tiny length.
        return orthogonal.m_82556_() < 1.0E-8 ? orthogonal : orthogonal.m_82541_();
    }

    // two crossed strips along the segment
    private static void addQuads(List<Vec3[]> quads, Vec3 from, Vec3 to, float size) {
        Vec3 diff = to.m_82546_(from);
        // right is perpendicular to the segment and back perpendicular to both, so the strips meet
        // at right angles, each reaching size to one side of the line, not centred on it.
        Vec3 right = diff.m_82537_(new Vec3(0.5D, 0.5D, 0.5D)).m_82541_().m_82490_(size);
        Vec3 back = diff.m_82537_(right).m_82541_().m_82490_(size);
        quads.add(new Vec3[]{from, to, to.m_82549_(right), from.m_82549_(right)});
        quads.add(new Vec3[]{from, to, to.m_82549_(back), from.m_82549_(back)});
    }

    /**
     * a pending step: where the last segment ended, how far along it was, the sideways offset so
     * far, and whether it is a branch.
     */
    private record Step(Vec3 from, float progress, Vec3 offset, boolean branch) {
    }

    /**
     * tunes generate(): parallelNoise varies step length, spreadFactor and closeness set the
     * drift, the two chances set branching; only the renderer reads color.
     */
    public static class BoltRenderInfo {
        private final float parallelNoise;
        private final float spreadFactor;
        private final float branchInitiationChance;
        private final float branchContinuationChance;
        private final Vector4f color;
        private final float closeness;

        public BoltRenderInfo(float parallelNoise, float spreadFactor, float branchInitiationChance, float branchContinuationChance, Vector4f color, float closeness) {
            this.parallelNoise = parallelNoise;
            this.spreadFactor = spreadFactor;
            this.branchInitiationChance = branchInitiationChance;
            this.branchContinuationChance = branchContinuationChance;
            this.color = color;
            this.closeness = closeness;
        }

        public Vector4f getColor() {
            return this.color;
        }
    }

    // when a new bolt follows the last one: consecutive bolts come one after the other, each when the previous is gone
    public record SpawnFunction(boolean isConsecutive) {
        public static final SpawnFunction CONSECUTIVE = new SpawnFunction(true);
    }

    // which part of the bolt's quads shows at a point of its life (0..1): it grows in over the first part and withers over the last
    public record FadeFunction(float fade) {
        public static FadeFunction fade(float fade) {
            return new FadeFunction(fade);
        }

        /**
         * returns the [first, end) quad indices drawn at life fraction lifeScale; with fade 0.5
         * and 40 quads, 0.25 gives [0, 20), 0.5 gives [0, 40) and 0.75 gives [20, 40).
         */
        public int[] getRenderBounds(int totalQuads, float lifeScale) {
            int start = lifeScale > 1.0F - this.fade ? (int) (totalQuads * (lifeScale - (1.0F - this.fade)) / this.fade) : 0;
            int end = lifeScale < this.fade ? (int) (totalQuads * (lifeScale / this.fade)) : totalQuads;
            return new int[]{start, end};
        }
    }
}
