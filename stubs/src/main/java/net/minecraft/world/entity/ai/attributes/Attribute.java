// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final double min;
    private final double max;
    private final String descriptionId;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double m_22082_() { return this.defaultValue; }

    /**
     * NaN stays NaN here; Minecraft's RangedAttribute returns the minimum.
     */
    public double m_6740_(double value) { return Math.max(this.min, Math.min(this.max, value)); }

}
