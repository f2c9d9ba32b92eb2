/*
 * Keeps players who have entered the mod's dimensions inside them, and blocks creative mode and
 * commands for non-dev players. onPlayerTick is a plain static method, not a subscriber, while
 * useCommand listens for CommandEvent. Both treat a player as dev by exact display name or by the
 * static debug flag.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.data.FindMePlayerVariables;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerNoCheatingHandler {

    /**
     * Setting debug makes every player pass the dev check in both methods.
     */
    public static boolean debug = false;
    public static boolean DO_NOT_PAUSE = false;

    public static void onPlayerTick(Player entity) {
        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        boolean devCheck = (entity.m_5446_().getString().equals("Dev")) || (entity.m_5446_().getString().equals("Harbor_")) || debug;

        // InFindMe is set the first time the player is seen in im_here. From then on, any
        // dimension other than im_here, the_deceased or rehten sends them back to im_here.
        if (variables.InFindMe && entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:im_here"))
                && entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:the_deceased"))
                && entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:rehten"))) {
            PlayerTeleportDimensionAPI.TeleportEntity(entity, "find_me:im_here");
        } else if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:im_here")) && !variables.InFindMe) {
            variables.InFindMe = true;

            variables.syncPlayerVariables(entity);
        }

        // checkGamemode can be true where m_5776_ holds, but only a ServerPlayer is switched to
        // SURVIVAL.
        if (!devCheck) {
            if (checkGamemode(entity)) {
                if (entity instanceof ServerPlayer _player)
                    _player.m_143403_(GameType.SURVIVAL);
            }
        }
    }

    private static boolean checkGamemode(Entity entity) {
        // The server reads the mode from f_8941_. The client looks the player up by profile id in
        // m_91403_, where a missing entry counts as not creative and requireNonNull throws if
        // m_91403_ is null.
        if (entity instanceof ServerPlayer _plr)
            return _plr.f_8941_.m_9290_() == GameType.CREATIVE;
        else if (entity.m_9236_().m_5776_() && entity instanceof Player _player)
            return Objects.requireNonNull(Minecraft.m_91087_().m_91403_())
                    .m_104949_(_player.m_36316_().getId()) != null
                    && Objects.requireNonNull(Minecraft.m_91087_().m_91403_()
                    .m_104949_(_player.m_36316_().getId())).m_105325_() == GameType.CREATIVE;
        return false;
    }

    /**
     * Cancels every command from a non-dev player when m_129792_ holds. Sources that are not a
     * Player entity are never cancelled. The dev check compares the whole name, as in onPlayerTick.
     */
    @SubscribeEvent
    public static void useCommand(CommandEvent event){
        // A null or non-player source entity leaves player null, so the command goes ahead.
        Entity source = ((CommandSourceStack) event.getParseResults().getContext().getSource()).m_81373_();
        Player player = source instanceof Player sourcePlayer ? sourcePlayer : null;

        boolean devCheck = false;

        if(player != null){
            devCheck = (player.m_5446_().getString().equals("Dev")) || (player.m_5446_().getString().equals("Harbor_")) || debug;

            if(devCheck) return;

            // requireNonNull throws if m_20194_ returns null.
            if(Objects.requireNonNull(player.m_20194_()).m_129792_()){
                event.setCanceled(true);
            }
        }
    }

}
