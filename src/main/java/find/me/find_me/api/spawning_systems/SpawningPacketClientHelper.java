/*
 * Client-only entry point that runs EntitySpawning.tryToSpawnEntity for the local player in the
 * client level, and does nothing while no local player exists.
 */
package find.me.find_me.api.spawning_systems;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SpawningPacketClientHelper {

    public static void spawnOnClientSide(EntityType<?> type) {
        if (Minecraft.getInstance().player == null) return;

        EntitySpawning.tryToSpawnEntity(type, Minecraft.getInstance().player, Minecraft.getInstance().level);
    }
}
