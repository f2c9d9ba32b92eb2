package find.me.find_me.overlays;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.data.FindMeItems;
import find.me.find_me.data.PlayerClientVariables;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Draws the textured overlays on the HUD: the queued Overlays, the held zapper and the screen
 * fades. It runs at normal priority, so TextOverlay (LOWEST) draws its texts and black screens on
 * top of it. The timers advance once per drawn frame.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class OverlayTexture {
    /**
     * Filled by OverlayPacket through Overlay.addOverlay; ClientSideHandler ticks each entry and
     * drops it once its ticks reach maxTicks.
     */
    public static List<Overlay> overlays = new ArrayList<>();
    /**
     * True while a zapper is the selected item, set by ZapperItem.
     */
    public static boolean zapper = false;
    /**
     * Frames during which the zapper is not drawn even if held, e.g. 20 after a respawn.
     */
    public static int zapperReplaceTextureTimer = 0;
    /**
     * Frames since the local player joined; the screen fades in from black over the first 40.
     */
    public static int startUpTimer = 0;
    /**
     * Cycles 0 to 20 in ClientSideHandler and picks one of three frames of the Eyerus overlay.
     */
    public static int eyerusTimer = 0;

    private static final int START_UP_FADE = 40;

    @SubscribeEvent
    public static void renderGUI(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null) return;
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Server overlays are drawn in the order they arrived, so later ones cover earlier ones.
        for (Overlay overlay : overlays) {
            overlay.render(guiGraphics);
        }

        if (PlayerClientVariables.EYERUS_VISUAL > 0) {
            drawTexture(guiGraphics, "eyerus_overlay_" + (eyerusTimer / 7), 0, 0, width, height, Math.min(PlayerClientVariables.EYERUS_VISUAL, 255f) / 255f);
        }

        if (PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY > 0) {
            drawTexture(guiGraphics, "replacement_id_3_overlay", 0, 0, width, height, Math.min(PlayerClientVariables.REPLACEMENT_ID_3_OVERLAY, 255f) / 255f);
        }

        if (zapperReplaceTextureTimer > 0) {
            zapperReplaceTextureTimer--;
        } else if (zapper && player.m_21205_().m_41720_() == FindMeItems.ZAPPER.get()) {
            ItemStack itemstack = player.m_21205_();
            // StartZapperY runs from -100 up to 0 while the zapper is raised, so it starts 100
            // pixels lower. A non-zero "shoot" timer shows the firing frame.
            int y = height - 128 - (int) itemstack.m_41784_().m_128459_("StartZapperY");
            String texture = itemstack.m_41784_().m_128459_("shoot") != 0 ? "zapper_shoot" : "zapper";
            drawTexture(guiGraphics, texture, width / 2 + 16, y, 128, 128, 1f);
        }

        // Opacities above 255 hold the full colour until they have counted down to 255.
        if (TextOverlay.whiteOpacity > 0) {
            fill(guiGraphics, width, height, 255, 255, 255, Math.min(TextOverlay.whiteOpacity, 255));
        }
        if (TextOverlay.blackOpacity > 0) {
            fill(guiGraphics, width, height, 0, 0, 0, Math.min(TextOverlay.blackOpacity, 255));
        }

        if (startUpTimer < START_UP_FADE) {
            startUpTimer++;
            fill(guiGraphics, width, height, 0, 0, 0, 255 - (startUpTimer * 255 / START_UP_FADE));
        }

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    /**
     * "name" resolves to find_me:textures/screens/name.png, the folder Overlay uses.
     */
    private static void drawTexture(GuiGraphics guiGraphics, String name, int x, int y, int width, int height, float alpha) {
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        guiGraphics.m_280163_(ResourceLocation.parse("find_me:textures/screens/" + name + ".png"), x, y, 0.0F, 0.0F, width, height, width, height);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private static void fill(GuiGraphics guiGraphics, int width, int height, int r, int g, int b, int a) {
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        VertexConsumer vertexconsumer = guiGraphics.m_280091_().m_6299_(RenderType.m_285907_());
        vertexconsumer.m_252986_(matrix4f, width, height, 0).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, width, 0, 0).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, 0, 0, 0).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, 0, height, 0).m_6122_(r, g, b, a).m_5752_();
    }
}
