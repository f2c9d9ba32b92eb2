/*
 * Stores one of three messages in the static TextOverlayMessage, then uses Find_me.queue to
 * schedule the text overlay and the player's BlackOverlay flag, syncing after each change. On the
 * m_5776_ side it also adds a black full-screen overlay at once. The delays passed are: text shown
 * at 3, BlackOverlay on at 39, text hidden at 41 and BlackOverlay off at 44. The calls are written
 * in a different order from their delays.
 */
package find.me.find_me.events.others;

import find.me.find_me.Find_me;
import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.overlays.Overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class RandomTextOverlayEvent extends Event {
    public RandomTextOverlayEvent(String id, int chance) {
        super(id, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        FindMeVariables.WorldVariables worldVariables = FindMeVariables.WorldVariables.get(world);
        // If the capability is absent, a new PlayerVariables is used. The later BlackOverlay
        // writes and syncs then go to that object.
        FindMePlayerVariables.PlayerVariables playerVariables = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());


        // A draw of 1 or 2 picks a message at once. Any other draw needs a second draw equal to 1
        // to pick GET OUT!; otherwise the loop draws again.
        while (true){
            int randomText = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
            if(randomText == 1){
                // TextOverlayMessage is static, so the chosen text is shared across all world and
                // player objects until it is overwritten.
                FindMeVariables.WorldVariables.TextOverlayMessage = "Hello?";
                break;
            }
            else if(randomText == 2){
                FindMeVariables.WorldVariables.TextOverlayMessage = "Who are you?";
                break;
            }
            else if(Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1){
                FindMeVariables.WorldVariables.TextOverlayMessage = "GET OUT!";
                break;
            }
        }
        if(world.m_5776_())
            Overlay.addOverlay(new Overlay("black", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(255), 10));
        // The lambdas capture the worldVariables and playerVariables looked up above, so each
        // delayed sync uses those same objects.
        Find_me.queue(3, () -> {
            FindMeVariables.WorldVariables.TextOverlayEventShow = true;
            worldVariables.syncData(world);
        });
        Find_me.queue(39, () -> {
            playerVariables.BlackOverlay = true;
            playerVariables.syncPlayerVariables(player);
        });
        Find_me.queue(44, () -> {
            playerVariables.BlackOverlay = false;
            playerVariables.syncPlayerVariables(player);
        });
        // Although written last, this runs at delay 41: after BlackOverlay is set at 39 and before
        // it is cleared at 44.
        Find_me.queue(41, () -> {
            FindMeVariables.WorldVariables.TextOverlayEventShow = false;
            worldVariables.syncData(world);
        });
    }
}
