/*
 * Helpers for item-to-block links stored in item tag data, item lookup on a player, and a threat
 * level from nearby mod entities. checkAndGetItemConnection follows coordinates saved on a stack
 * to a block and checks a "power" flag on it. findEntities maps entity name strings to levels in a
 * lazily filled table and returns the highest level found.
 */
package find.me.find_me.api.block;

import find.me.find_me.entities.FindMeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TerminalNetworkAPI {
    /**
     * Keys are translated name strings, not registry ids. The map is filled once by setHarmLevels
     * on the first findEntities call.
     */
    private static Map<String, Integer> entityHarmLevel = new HashMap<>();

    /**
     * Returns a position only when the stack's "connected" flag is set, the block at the stored
     * coordinates is the given block, and its persistent data has "power". If the block no longer
     * matches, false is written back under "connected". In every other case the result is null.
     */
    public static BlockPos checkAndGetItemConnection(ItemStack itemStack, Block block, LevelAccessor world) {
        if (itemStack != null && itemStack.m_41784_().m_128471_("connected")) {
            CompoundTag itemVar = itemStack.m_41784_();
            double blockX = itemVar.m_128459_("connectionX");
            double blockY = itemVar.m_128459_("connectionY");
            double blockZ = itemVar.m_128459_("connectionZ");

            // The coordinates are stored as doubles and are converted to a BlockPos here.
            BlockPos blockPos = BlockPos.m_274561_(blockX, blockY, blockZ);

            if (world.m_8055_(blockPos).m_60713_(block)) {
                // Throws NullPointerException if the matching block has no block entity.
                if (((BlockEntity) Objects.requireNonNull(world.m_7702_(blockPos))).getPersistentData().m_128471_("power"))
                    return blockPos;
            } else {
                itemStack.m_41784_().m_128379_("connected", false);
            }
        }

        return null;
    }

    /**
     * The two stacks obtained directly from player are checked first. After that, slots 0 to 35
     * are searched by comparing name strings, so the match is by text and not by item identity.
     * Returns null if getItem is null or nothing matches.
     */
    public static ItemStack getItemStack(Player player, Item getItem) {
        if (getItem == null) {
            return null;
        }

        ItemStack itemStack = null;
        if (player.m_21205_().m_150930_(getItem)) {
            itemStack = player.m_21205_();
        } else if (player.m_21206_().m_150930_(getItem)) {
            itemStack = player.m_21206_();
        }

        if (itemStack == null) {
            int count = -1;

            // count starts at -1, so slots 0 through 35 are checked.
            do {
                ++count;
                if (player.m_150109_().m_8020_(count).m_41611_().getString().contains(getItem.toString())) {
                    itemStack = player.m_150109_().m_8020_(count);
                    // The first matching slot wins, so later slots are never examined.
                    return itemStack;
                }
            } while (count < 35);
        }

        return itemStack;
    }

    /**
     * The box is built from the block's position with 128 for each size. Entities that are not
     * FindMeEntity are ignored, and names missing from the table count as 0, so the result is 0
     * when nothing relevant is near.
     */
    public static int findEntities(Level level, BlockPos blockPos) {
        if (entityHarmLevel.isEmpty()) {
            setHarmLevels();
        }

        List<Entity> entities = level.m_6443_(Entity.class, AABB.m_165882_(new Vec3(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_()),128, 128, 128), e -> true);

        int harmLevel = 0;

        if (entities.isEmpty()) {
            return 0;
        }

        for (Entity entity : entities) {
            if (entity instanceof FindMeEntity findMeEntity) {
                // The lookup uses the entity's current name string, so an entity whose name
                // differs from the translated default falls back to 0.
                int entityHarm = entityHarmLevel.getOrDefault(findMeEntity.m_5446_().getString(), 0);

                if (entityHarm > harmLevel) {
                    harmLevel = entityHarm;
                }
            }
        }

        return harmLevel;
    }

    /**
     * Levels range from 0 to 4. The translations are resolved at the moment of the first call and
     * are not refreshed later.
     */
    private static void setHarmLevels() {
        entityHarmLevel.put(Component.m_237115_("entity.find_me.unknown").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.fake_tree").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.bit_destroyer").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.chunk_manager").getString(), 0);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.the_dead").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.the_nightmare").getString(), 2);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.glitch_101").getString(), 3);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.scarecrow").getString(), 2);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.steele").getString(), 0);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.test_ai").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.replacement_circle").getString(), 1);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.replacement_id_1").getString(), 4);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.replacement_id_3").getString(), 4);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.the_eyerus").getString(), 4);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.phantom_nothing_left").getString(), 0);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.the_gaper").getString(), 3);
        entityHarmLevel.put(Component.m_237115_("entity.find_me.the_angel").getString(), 4);
    }
}
