/*
 * Builds the common (both-sides) Forge config spec: a list of event IDs to block and a toggle that
 * ties entity spawning to the number of players. SPEC must be built after both fields are defined,
 * which the textual order of the static initialisers guarantees.
 */
package find.me.find_me.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "find_me", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EVENT_STRINGS = BUILDER
            .comment("Any event-ID that is put into this list will be blocked from happening")
            .defineListAllowEmpty("events", List.of("none"), CommonConfig::validateItemName);

    public static final ForgeConfigSpec.BooleanValue PLAYER_SIZE_AFFECTS_ENTITIES = BUILDER
            .comment("The amount of players in the server will affect how many entities spawn")
            .define("player_size_entity", false);



    public static final ForgeConfigSpec SPEC = BUILDER.build();


    private static boolean validateItemName(final Object obj){
        // Accepts any String and rejects every other type, so a number or table written into the
        // list fails validation.
        return obj instanceof String event;
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        // Checks the declared default, not the loaded list, and returns either way.
        if(EVENT_STRINGS.getDefault().isEmpty()){
            return;
        }
    }
}
