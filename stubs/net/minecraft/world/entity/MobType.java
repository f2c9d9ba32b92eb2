// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
}
