/*
 * Keeps one client-side counter, held between 0 and 40, that changeInvaildPlayerMeter moves one
 * step per call and findVaildPlayers reads as an all-or-nothing gate on a player list.
 */
package find.me.find_me.data.entities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class EntitiesClientVariables {
    public static int invaildPlayerMeter = 0;
    public static void changeInvaildPlayerMeter(boolean see) {
        if (!see && invaildPlayerMeter < 40) {
            invaildPlayerMeter++;
        } else if (see && invaildPlayerMeter > 0) {
            invaildPlayerMeter--;
        }
    }
    public static List<Player> findVaildPlayers(List<Player> Einnehmen) {
        List<Player> DieVaildenEinnehmen = new ArrayList<>();
        int i = 0;
        Player holSpieler = null;
        for (;;) {
            if (i >= Einnehmen.size()) break;
            holSpieler = Einnehmen.get(i);
            // The meter does not change during the loop, so either every player is copied (meter
            // 39 or less) or none is (meter 40); an empty input list breaks at the first check and
            // returns an empty list.
            if (invaildPlayerMeter < 40) {
                DieVaildenEinnehmen.add(holSpieler);
            }
            if (i < Einnehmen.size() - 1) {
                i++;
            } else {
                break;
            }
        }
        return DieVaildenEinnehmen;
    }
}
