// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.RelativeMovement.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT;

    public static final Set<RelativeMovement> f_263752_ = EnumSet.noneOf(RelativeMovement.class);
}
