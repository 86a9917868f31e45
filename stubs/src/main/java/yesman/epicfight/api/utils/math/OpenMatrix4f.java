// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.OpenMatrix4f (a 4x4 matrix, over JOML).
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class OpenMatrix4f {
    private final Matrix4f matrix;

    public OpenMatrix4f() {
        this.matrix = new Matrix4f();
    }

    public OpenMatrix4f(OpenMatrix4f src) {
        this.matrix = new Matrix4f(src.matrix);
    }

    public OpenMatrix4f translate(Vec3f vec) {
        this.matrix.translate(vec.x, vec.y, vec.z);
        return this;
    }

    public OpenMatrix4f rotate(float radians, Vec3f axis) {
        this.matrix.rotate(radians, axis.x, axis.y, axis.z);
        return this;
    }

    public static Vec3 transform(OpenMatrix4f matrix, Vec3 src) {
        Vector3f v = matrix.matrix.transformPosition(new Vector3f((float) src.x, (float) src.y, (float) src.z));
        return new Vec3(v.x, v.y, v.z);
    }

    public static Vec3f transform3v(OpenMatrix4f matrix, Vec3f src, Vec3f dest) {
        Vector3f v = matrix.matrix.transformPosition(new Vector3f(src.x, src.y, src.z));
        dest.x = v.x;
        dest.y = v.y;
        dest.z = v.z;
        return dest;
    }
}
