// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.Vec3f.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class Vec3f {
    public float x;
    public float y;
    public float z;

    public Vec3f() {}

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 toDoubleVector() { return new Vec3(this.x, this.y, this.z); }
}
