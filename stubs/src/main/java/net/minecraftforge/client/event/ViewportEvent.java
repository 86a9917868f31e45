// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.client.event.ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    /**
     * Kept but never returned here, unlike Forge, whose event offers getCamera.
     */
    private final Camera camera;
    private final double partialTick;

    public ViewportEvent(Camera camera, double partialTick) {
        this.camera = camera;
        this.partialTick = partialTick;
    }

    public double getPartialTick() { return this.partialTick; }

    public static class ComputeFov extends ViewportEvent {
        private double fov;

        public ComputeFov(Camera camera, double partialTick, double fov) {
            super(camera, partialTick);
            this.fov = fov;
        }

        public double getFOV() { return this.fov; }

        public void setFOV(double fov) { this.fov = fov; }
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;
        private float pitch;
        private float roll;

        public ComputeCameraAngles(Camera camera, double partialTick, float yaw, float pitch, float roll) {
            super(camera, partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return this.yaw; }

        public void setYaw(float yaw) { this.yaw = yaw; }

        public float getPitch() { return this.pitch; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public float getRoll() { return this.roll; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
