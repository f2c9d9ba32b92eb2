/*
 * Builds the client-side Forge config spec: on/off toggles for closing, fullscreen, flashing
 * visuals, shaders, the VHS shader and a stats display, plus bounded integer choices for the menu
 * background and music. Other code reads each setting through its public field, and SPEC is what
 * gets registered with Forge. Static fields initialise in textual order, so every define must sit
 * above the `BUILDER.build()` line or it will not be part of SPEC.
 */
package find.me.find_me.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "find_me", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientConfig {

    /**
     * One shared builder collects every entry; it is private so only this class's field
     * initialisers add to it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue NO_CLOSING = BUILDER
            .comment("No closing the game at all")
            .define("noClosing", false);

    public static final ForgeConfigSpec.BooleanValue FULLSCREEN = BUILDER
            .comment("Allow you to fullscreen the game")
            .define("fullscreen", false);

    public static final ForgeConfigSpec.BooleanValue FLASHING_LIGHTS = BUILDER
            .comment("Turning this off makes crazy visuals way more turned down. (Some visual are completely removed though this doesn't effect gameplay)")
            .define("flashing_lights", true);

    public static final ForgeConfigSpec.BooleanValue SHADERS = BUILDER
            .comment("Toggles the shaders")
            .define("shaders", true);

    public static final ForgeConfigSpec.BooleanValue VHS = BUILDER
            .comment("Toggles the vhs shader")
            .define("vhs", true);

    /**
     * Range 0 to 5 spans the six indices of BackgroundOption.values; Forge rejects or corrects
     * values outside the range.
     */
    public static final ForgeConfigSpec.IntValue CUSTOM_BG = BUILDER
            .defineInRange("custom_bg", 0, 0, 5);

    /**
     * Range 0 to 6 spans the seven entries of MusicOption.values; the config-screen music below
     * uses the same bounds.
     */
    public static final ForgeConfigSpec.IntValue CUSTOM_MUSIC_MENU = BUILDER
            .defineInRange("custom_music_menu", 0, 0, 6);

    public static final ForgeConfigSpec.IntValue CUSTOM_MUSIC_CONFIG = BUILDER
            .defineInRange("custom_music_config", 0, 0, 6);

    /**
     * Range 0 to 3 spans the four entries of SpeedOption.values.
     */
    public static final ForgeConfigSpec.IntValue CUSTOM_MUSIC_MENU_SPEED = BUILDER
            .defineInRange("custom_music_menu_speed", 0, 0, 3);

    public static final ForgeConfigSpec.IntValue CUSTOM_MUSIC_CONFIG_SPEED = BUILDER
            .defineInRange("custom_music_config_speed", 0, 0, 3);

    public static final ForgeConfigSpec.BooleanValue SHOW_STATS = BUILDER
            .comment("Show the player's current stats in-game")
            .define("show_stats", false);


    public static final ForgeConfigSpec SPEC = BUILDER.build();


    /**
     * Receives config load and reload events on the mod bus but takes no action.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {

    }

}
