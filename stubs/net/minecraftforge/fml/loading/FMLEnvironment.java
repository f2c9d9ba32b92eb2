// Stand-in for the host (net.minecraftforge.fml.loading), written for this project: the launcher is a client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
