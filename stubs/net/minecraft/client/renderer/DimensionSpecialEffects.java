// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
    /**
     * These values have no getters here, unlike the game's class, which exposes each one.
     */
    private final float cloudLevel;
    private final boolean hasGround, forceBrightLightmap, constantAmbientLight;
    private final SkyType skyType;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel;
        this.hasGround = hasGround;
        this.skyType = skyType;
        this.forceBrightLightmap = forceBrightLightmap;
        this.constantAmbientLight = constantAmbientLight;
    }

    public abstract Vec3 m_5927_(Vec3 color, float sunHeight);
    public abstract boolean m_5781_(int x, int y);

    public enum SkyType { NONE, NORMAL, END }
}
