/*
 * Calls a Runnable once per block position in a box around x, y, z, publishing each position
 * through the shared static areaBlockPos.
 */
package find.me.find_me.api.block;

import net.minecraft.core.BlockPos;

public class BlocksInArea {
    /**
     * Read by run during each callback, and left holding the last position afterward.
     */
    public static BlockPos areaBlockPos = null;

    public static void ForEachBlockInArea(int x, int y, int z, int horizontal, int vertical, Runnable run) {
        // A horizontal of 3 gives offsets -2..2, a 5-wide square. A vertical of 4 gives layers
        // -2..2, while 3 gives -1..1.
        int horizontalRadiusSquare = horizontal - 1;

        for (int i = -(vertical / 2); i <= vertical / 2; ++i) {
            for (int xi = -horizontalRadiusSquare; xi <= horizontalRadiusSquare; ++xi) {
                for (int zi = -horizontalRadiusSquare; zi <= horizontalRadiusSquare; ++zi) {
                    BlocksInArea.areaBlockPos = BlockPos.m_274561_(x + xi, y + i, z + zi);

                    run.run();
                }
            }
        }
    }
}
