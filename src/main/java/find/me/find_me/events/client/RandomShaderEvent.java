/*
 * Turns on one randomly chosen post shader for the player and turns the candidates off when the
 * event ends. Where world.m_5776_() is true, play only sets TextOverlay.blackOpacity to 265.
 * Elsewhere, play passes GLITCH_3 to m_5594_ and sends the chosen name in a ToggleShaderPacket to
 * that ServerPlayer. End runs only where m_5776_() is true and switches off every listed shader,
 * so cleanup does not need to know which one was picked.
 */
package find.me.find_me.events.client;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ToggleShaderPacket;
import find.me.find_me.overlays.TextOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class RandomShaderEvent extends Event {
    public RandomShaderEvent(String name, int chance, int length) {
        super(name, chance, length);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        if (world.m_5776_()) {
            TextOverlay.blackOpacity = 265;
            return;
        }

        player.m_9236_().m_5594_(null, player.m_20183_(), FindMeSounds.GLITCH_3.get(), SoundSource.PLAYERS, 25, 1);
        if (player instanceof ServerPlayer _player) {
            // getRandomShader calls nextInt(0, size), whose upper bound is exclusive. Each of the
            // three names, at indices 0 to 2, can be picked.
            ToggleShaderPacket packet = new ToggleShaderPacket(getRandomShader(), true);
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), packet);
        }
    }

    @Override
    public void endEvent(Player player, LevelAccessor world) {
        super.endEvent(player, world);
        if (!world.m_5776_()) return;

        TextOverlay.blackOpacity = 265;
        for (String name : getShaderList()) {
            // Builds the path from the bare list name, for example "sharp" gives
            // find_me:shaders/post/sharp.json.
            Shader shaderReal = ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/" + name + ".json"));
            // A name whose lookup returns null is skipped, so the remaining shaders are still
            // switched off.
            if (shaderReal != null) shaderReal.setState(false);
        }
    }

    private String getRandomShader() {
        Random random = new Random();
        List<String> shaders = getShaderList();
        return shaders.get(random.nextInt(0, shaders.size()));
    }

    /**
     * The picker and the cleanup share this list, so a name added here becomes both selectable and
     * reset at end.
     */
    private List<String> getShaderList() {
        return new ArrayList<>(List.of(
                "black",
                "sharp",
                "window"
        ));
    }
}
