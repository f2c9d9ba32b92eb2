/*
 * Drops one of two items high above the player, 40 to 50 blocks off on each axis, only when world
 * is a ServerLevel.
 */
package find.me.find_me.events.world;

import find.me.find_me.api.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class SpawnItemEvent extends Event {

    public SpawnItemEvent(String gameruleName_, int chance) {
        super(gameruleName_, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world){
        super.playEvent(player, world);

        List<Item> listOfItems = randomItems();
        Item itemToDrop = listOfItems.get(Mth.m_216271_(RandomSource.m_216327_(), 0, listOfItems.size()-1));

        int x = 0;
        int z = 0;

        Random random = new Random();

        // x starts at 0, so at least one draw happens; draws strictly between -40 and 40 are
        // rejected, and nextInt(-50, 50) excludes 50, leaving -50 to -40 or 40 to 49.
        while (x < 40 && x > -40) {
            x = random.nextInt(-50, 50);
        }

        while (z < 40 && z > -40) {
            z = random.nextInt(-50, 50);
        }


        if (world instanceof ServerLevel serverLevel) {

            // The height is fixed at 200 whatever the terrain, while x and z keep the player's
            // fractional position.
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, player.m_20185_() + x, 200, player.m_20189_() + z, new ItemStack(itemToDrop));

            world.m_7967_(entityToSpawn);
        }
    }

    private static List<Item> randomItems(){
        return new ArrayList<>(List.of(Items.f_151050_, Items.f_151051_));
    }


}
