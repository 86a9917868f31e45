// Stand-in for Epic Fight: yesman.epicfight.gameasset.Armatures.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;

import yesman.epicfight.model.armature.HumanoidArmature;

public class Armatures {
    public static final ArmatureAccessor<HumanoidArmature> BIPED = new ArmatureAccessor<>(new HumanoidArmature());

    public static class ArmatureAccessor<A> implements Supplier<A> {
        private final A armature;

        public ArmatureAccessor(A armature) {
            this.armature = armature;
        }

        @Override
        public A get() { return this.armature; }
    }
}
