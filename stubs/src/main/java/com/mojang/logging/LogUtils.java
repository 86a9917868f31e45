// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.logging.LogUtils.
package com.mojang.logging;

public class LogUtils {
}
