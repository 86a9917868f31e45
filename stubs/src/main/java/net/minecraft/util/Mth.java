// Stand-in for Minecraft 1.20.1: net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin and Math.cos here; the game reads both from a lookup table.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }

    public static float sin(float v) { return m_14031_(v); }

    public static float m_14089_(float v) { return (float) Math.cos(v); }

    public static float cos(float v) { return m_14089_(v); }

    public static float m_14116_(float v) { return (float) Math.sqrt(v); }

    public static float sqrt(float v) { return m_14116_(v); }

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static int floor(double v) { return m_14107_(v); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static double clamp(double v, double min, double max) { return m_14008_(v, min, max); }

    public static float clamp(float v, float min, float max) { return m_14036_(v, min, max); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static float lerp(float delta, float start, float end) { return m_14179_(delta, start, end); }

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    public static double lerp(double delta, double start, double end) { return m_14139_(delta, start, end); }

    /**
     * Math.atan2 here; the game's own approximation differs slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

}
