// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.math.Axis.
package com.mojang.math;

public class Axis {
}
