// Stand-in for the host (net.minecraft.world.entity.player), written for this project.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild, mayBuild = true;
}
