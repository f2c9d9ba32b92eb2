// Stand-in for the host (net.minecraftforge.client), written for this project.
package net.minecraftforge.client;

public class ForgeHooksClient {
    /** Depth of the GUI projection: the vanilla 1000 plus room for layered screens. */
    public static float getGuiFarPlane() { return 11000F; }
    public static void onKeyInput(int key, int scancode, int action, int mods) {}
}
