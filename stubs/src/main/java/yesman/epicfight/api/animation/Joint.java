// Stand-in for Epic Fight: yesman.epicfight.api.animation.Joint (a joint of an armature, at a fixed spot of the body: x right, y up, -z forward).
package yesman.epicfight.api.animation;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;

public class Joint {
    private final String name;
    private final OpenMatrix4f localTransform;

    public Joint(String name, float x, float y, float z) {
        this.name = name;
        this.localTransform = new OpenMatrix4f().translate(new Vec3f(x, y, z));
    }

    public OpenMatrix4f getLocalTransform() { return this.localTransform; }

    @Override
    public String toString() { return this.name; }
}
