/*
 * Places a random structure near a player, returning at once when world.m_5776_() is true. Each of
 * up to 36 attempts picks a point up to 120 blocks off the player on each axis. It checks the
 * point for nearby players, liquid, and distance from the player and from the base, then calls
 * SpawningConditions. The first point passing all of them gets a name from structureList,
 * sometimes replaced by "w_speed", placed through PlaceStructureAPI with a sound.
 */
package find.me.find_me.events.world;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.misc.PlaceStructureAPI;
import find.me.find_me.api.systems.LocateBaseSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class RandomStructureEvent extends Event {

    public RandomStructureEvent(String gameruleName_, int chance) {
        super(gameruleName_, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world){
        super.playEvent(player, world);

        double x_1 = player.m_20185_();
        double z_1 = player.m_20189_();


        BlockPos blockPos;
        int count = 0;

        if (world.m_5776_()){
            return;
        }

        while (true) {
            double x = Mth.m_216263_(RandomSource.m_216327_(), -120, 120);
            double z = Mth.m_216263_(RandomSource.m_216327_(), -120, 120);

            blockPos = BlockPos.m_274561_(x_1 + x, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(x_1 + x), (int) Math.floor(z_1 + z))) - 1, z_1 + z);

            BlockPos blockPos1 = BlockPos.m_274446_(player.m_20182_());


            // The base is looked up on every attempt; with none, the method returns with nothing
            // placed.
            long[] base = LocateBaseSystem.GetLocationOfBase(player);
            if (base == null) { //если нет базы, то и не спавним
                return;
            }
            BlockPos blockPos2 = BlockPos.m_274561_(base[0], base[1], base[2]);

            if ((world.m_45924_(x_1 + x, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(x_1 + x), (int) Math.floor(z_1 + z))), z_1 + z, 50, true) == null)) {
                //проверка на водичку
                if (!((world.m_8055_(blockPos).m_60734_() instanceof LiquidBlock))) {
                    //Проверка на возле базы чтобы не было

                    if (!(blockPos.m_123314_(blockPos1, 85))) {
                        // The point must fail m_123314_ with 85 against the player's block and
                        // with 75 against the base.
                        if (!(blockPos.m_123314_(blockPos2, 75))) {

                            if (SpawningConditions(player, player.m_20185_() + x, player.m_20186_(), player.m_20189_() + z, world)) {
                                double x_end = player.m_20185_() + x;
                                double z_end = player.m_20189_() + z;

                                //Спавн здания
                                String structureToSpawn = structureList();
                                // A draw of 1 between 1 and 100 swaps in "w_speed"; this draw uses
                                // world.m_213780_() rather than RandomSource.m_216327_().
                                if (Mth.m_216271_(world.m_213780_(), 1, 100) == 1) {
                                    structureToSpawn = "w_speed";
                                }

                                // Unlike the checks above, no 1 is subtracted, so the structure
                                // goes at the heightmap value itself.
                                int y = (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                        (int) Math.floor(x_end), (int) Math.floor(z_end)));

                                PlaceStructureAPI.PlaceStructure(structureToSpawn, true, x_end, y, z_end, world);
                                // The (int) casts truncate toward zero, so e.g. x_end = -3.2 gives
                                // -3 here but -4 with Math.floor.
                                world.m_5594_(null, new BlockPos((int) x_end, y, (int) z_end), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, (float) 25, (float) 1);
                                return;
                            }
                        }
                    }
                }

            }

            // count ends at 35, giving at most 36 attempts.
            if (count < 35) {
                count++;
            } else {
                break;
            }
        }
    }

    /**
     * A new list is built on each call and an index is drawn between 0 and size()-1, so adding a
     * name widens the draw.
     */
    private static String structureList(){
        List<String> listOfStructures = new ArrayList<>();
        listOfStructures.add("cube");
        listOfStructures.add("unknown_plus");

        return listOfStructures.get(Mth.m_216271_(RandomSource.m_216327_(), 0, listOfStructures.size()-1));
    }

    /**
     * A player that is not a ServerPlayer gets false. Otherwise false comes from a m_8961_()
     * within 128 of the player, a m_45924_ hit within 20 of the point at height y, or a
     * LiquidBlock on top.
     */
    private static boolean SpawningConditions(Player player, double x_1, double y, double z_1, LevelAccessor world){
        if (player instanceof ServerPlayer serverPlayer) {
            if (((serverPlayer.m_8961_()) != null) && (player.m_20183_().m_123314_(serverPlayer.m_8961_(), 128))) {
                return false;
            }

            //Проверка на игроков
            if ((world.m_45924_(x_1, y, z_1, 20, true) != null)) {
                return false;}
            //Проверка на воду
            if (((world.m_8055_((BlockPos.m_274561_(x_1, ((world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(x_1), (int) Math.floor(z_1)))) - 1, z_1))).m_60734_() instanceof LiquidBlock))) {
                return false;
            }

            return true;
        }
        return false;
    }
}
