/*
 * Digs a two-block-high trench near a player, returning at once when world.m_5776_() is true.
 * playEvent picks a first corner more than 30 blocks off the player on both axes and a second
 * point on an axis line through the player. It filters the first corner by nearby players, liquid,
 * and distance from the player and from the base from LocateBaseSystem, then asks DigingConditions
 * about both ends. Dig turns the pair into a fill command to air; one success ends the search.
 */
package find.me.find_me.events.world;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.systems.LocateBaseSystem;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class DigTunnelEvent extends Event {

    public DigTunnelEvent(String gameruleName_, int chance) {
        super(gameruleName_, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world){
        super.playEvent(player, world);

        double x_1 = player.m_20185_();
        double z_1 = player.m_20189_();

        if (world.m_5776_()){
            return;
        }

        int count = 0;
        BlockPos blockPos;

        BlockPos blockPos1 = BlockPos.m_274446_(player.m_20182_());


        // With no located base, nothing is tried; the array is read as x, y, z.
        long[] base = LocateBaseSystem.GetLocationOfBase(player);
        if (base == null) {
            return;
        }
        BlockPos blockPos2 = BlockPos.m_274561_(base[0], base[1], base[2]);


        while (true) {
            double x_2 = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
            double z_2 = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);

            double x_1_1 = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
            double z_1_1 = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);

            //first corner
            blockPos = BlockPos.m_274561_(x_1 + x_2, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(x_1 + x_2), (int) Math.floor(z_1 + z_2))) - 1, z_1 + z_2);

            // Only the larger second offset is kept and the other is zeroed, so the second point
            // lies on an axis line through the player.
            if (x_1_1 > z_1_1) {
                z_1_1 = 0;//отступ между точками
            } else {
                x_1_1 = 0;
            }

            // Both first-corner offsets must lie beyond 30 either way, keeping the corner out of a
            // square around the player.
            if (((x_2 < -30) || (x_2 > 30)) && ((z_2 < -30) || (z_2 > 30))) { //треугольник от локации
                // The kept second offset must reach past x_2 or z_2 in the same direction; e.g.
                // x_2 = 50 with x_1_1 = 70 passes, but a zeroed offset never passes on its own
                // axis.
                if (((x_1_1 < x_2 && x_2 < 0) || (x_1_1 > x_2 && x_2 > 0)) || ((z_1_1 < z_2 && z_2 < 0) || (z_1_1 > z_2 && z_2 > 0))) { //треугольник отступа
                    //Проверка на игроков
                    if ((world.m_45924_(x_1 + x_2, (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            (int) Math.floor(x_1 + x_2), (int) Math.floor(z_1 + z_2))), z_1 + z_2, 50, true) == null)) {
                        //Проверка на воду
                        if (!((world.m_8055_(blockPos).m_60734_() instanceof LiquidBlock))) {
                            //Проверка на возле базы чтобы не было
                            if (!(blockPos.m_123314_(blockPos1, 85))) {
                                // The first corner must fail m_123314_ against the player's block
                                // with 85 and against the base with 75.
                                if (!(blockPos.m_123314_(blockPos2, 75))) {
                                    if (player instanceof ServerPlayer serverPlayer) {
                                        if (world instanceof ServerLevel serverLevel) {
                                            // The y given to DigingConditions is the player's own
                                            // m_20186_(), not the surface height at either end.
                                            if (DigingConditions(serverPlayer, player.m_20185_() + x_2, player.m_20186_(), player.m_20189_() + z_2, player.m_20185_() + x_1_1, player.m_20189_() + z_1_1, serverLevel)) {
                                                Dig(player.m_20185_() + x_2, player.m_20189_() + z_2, player.m_20185_() + x_1_1, player.m_20189_() + z_1_1, serverLevel);
                                                break;
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
            // count runs from 0 to 35, so the loop breaks after the 36th failed attempt.
            if (count < 35) {
                count++;
            } else {
                break;
            }
        }
    }
    /**
     * Both ends use y from the first corner's heightmap minus 1, up to y+1, so two layers are
     * cleared; e.g. x_1 = 10.7, z_1 = -3.2 with height 64 gives fill 10 63 -4 and then the floored
     * second point at 64.
     */
    private static void Dig(double x_1, double z_1, double x_2, double z_2, ServerLevel world) {
        int y = (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(x_1), (int) Math.floor(z_1)))-1;
        String text = "fill " +(int) Math.floor(x_1)+ " " +y+ " " +(int) Math.floor(z_1)+ " " +(int) Math.floor(x_2)+ " " +(y+1)+ " " +(int) Math.floor(z_2)+ " minecraft:air";
        // The command runs through the server dispatcher with a source built at the first corner
        // in world.
        world.m_7654_().m_129892_().m_230957_(
                new CommandSourceStack(CommandSource.f_80164_,
                        new Vec3(x_1, y, z_1), Vec2.f_82462_, world, 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), text);

    }


    /**
     * Returns false when the player's own block is within m_123314_ 128 of a non-null m_8961_(),
     * when m_45924_ with 20 finds someone near either end at height y, or when either end's top
     * block is a LiquidBlock; otherwise it returns true.
     */
    private static boolean DigingConditions(ServerPlayer player, double x_1, double y, double z_1, double x_2, double z_2, LevelAccessor world) {

        //проверка на близость к точке возрождения
        if (((player.m_8961_()) != null) && (player.m_20183_().m_123314_(player.m_8961_(), 128))) {
            return false;
        }

        //Проверка на игроков
        if ((world.m_45924_(x_1, y, z_1, 20, true) != null)) {
            return false;
        }
        //Проверка на воду
        if (((world.m_8055_((BlockPos.m_274561_(x_1, ((world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(x_1), (int) Math.floor(z_1)))) - 1, z_1))).m_60734_() instanceof LiquidBlock))) {
            return false;
        }

        if ((world.m_45924_(x_2, y, z_2, 20, true) != null)) {
            return false;
        }
        if (((world.m_8055_((BlockPos.m_274561_(x_2, ((world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(x_2), (int) Math.floor(z_2)))) - 1, z_2))).m_60734_() instanceof LiquidBlock))) {
            return false;
        }
        return true;
    }
}
