/*
 * Describes one textured overlay: texture, position, size, scale, angle, RGB color with a separate
 * opacity, lifetime in ticks, and two flags. Each convenience constructor ends in the
 * Vec2/Vector4f constructor, which stores the vectors as Vector3f with z set to 0 and splits alpha
 * off into opacity. encode and decode use one fixed field order. On the client, handle resolves
 * server-made overlays against the window size and then registers an Overlay through
 * Overlay.addOverlay. The server side ignores the packet.
 */
package find.me.find_me.network.packets;

import find.me.find_me.config.ClientConfig;
import find.me.find_me.overlays.Overlay;
import find.me.find_me.overlays.ServerOverlay;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;
import org.joml.Vector4f;

public class OverlayPacket {
    /**
     * These fields are not final because handle rewrites position, dimensions, color and opacity
     * in place before it builds the Overlay.
     */
    private Vector3f position;
    private Vector3f dimensions;
    private final float angle;
    private final Vector3f scale;
    private Vector3f color;
    private float opacity;
    private final ResourceLocation texture;
    private final int ticks;
    private final boolean wholeScreen;
    /**
     * When true, the client treats -1 in a position or size as "pick at random" and folds the
     * scale into the size itself.
     */
    private final boolean server;

    public OverlayPacket(ResourceLocation texture, Vec2 position, Vec2 dimensions, Vec2 scale, float angle, Vector4f color, int ticks, boolean wholeScreen, boolean server) {
        this.position = new Vector3f(position.f_82470_, position.f_82471_, 0);
        this.dimensions = new Vector3f(dimensions.f_82470_, dimensions.f_82471_, 0);
        this.angle = angle;
        this.scale = new Vector3f(scale.f_82470_, scale.f_82471_, 0);
        this.color = new Vector3f(color.x, color.y, color.z);
        this.opacity = color.w;
        this.texture = texture;
        this.ticks = ticks;
        this.wholeScreen = wholeScreen;
        this.server = server;
    }

    /**
     * For an existing client Overlay the scale is fixed at (1, 1) and the server flag is false.
     */
    public OverlayPacket(Overlay overlay, boolean wholeScreen) {
        this(overlay.texture, new Vec2((float) overlay.x, (float) overlay.y), new Vec2((float) overlay.width, (float) overlay.height), new Vec2(1, 1), overlay.angle, overlay.color, overlay.ticks, wholeScreen, false);
    }

    /**
     * Takes maxTicks as the lifetime and sets the server flag, so the client does the random
     * placement and scaling.
     */
    public OverlayPacket(ServerOverlay overlay, boolean wholeScreen) {
        this(overlay.texture, new Vec2((float) overlay.x, (float) overlay.y), new Vec2((float) overlay.width, (float) overlay.height), new Vec2(1, 1), overlay.angle, overlay.color, overlay.maxTicks, wholeScreen, true);
    }

    /**
     * Builds the texture path from a bare name, for example "fog" becomes
     * find_me:textures/screens/fog.png.
     */
    public OverlayPacket(String texture, Vec2 position, Vec2 dimensions, Vec2 scale, float angle, Vector4f color, int ticks, boolean wholeScreen) {
        this((ResourceLocation.parse("find_me:textures/screens/" + texture + ".png")), position, dimensions, scale, angle, color, ticks, wholeScreen, false);
    }

    public OverlayPacket(ResourceLocation texture, Vector3f position, Vector3f dimensions, Vector3f scale, float angle, Vector3f color, float opacity, int ticks, boolean wholeScreen) {
        this(texture, new Vec2(position.x, position.y), new Vec2(dimensions.x, dimensions.y), new Vec2(scale.x, scale.y), angle, new Vector4f(color.x, color.y, color.z, opacity), ticks, wholeScreen, false);
    }

    public OverlayPacket(ResourceLocation texture, Vector3f position, Vector3f dimensions, Vector3f scale, float angle, Vector3f color, float opacity, int ticks, boolean wholeScreen, boolean server) {
        this(texture, new Vec2(position.x, position.y), new Vec2(dimensions.x, dimensions.y), new Vec2(scale.x, scale.y), angle, new Vector4f(color.x, color.y, color.z, opacity), ticks, wholeScreen, server);
    }

    public static void encode(OverlayPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.texture);
        buf.m_269582_(msg.position);
        buf.m_269582_(msg.dimensions);
        buf.m_269582_(msg.scale);
        buf.writeFloat(msg.angle);
        buf.m_269582_(msg.color);
        buf.writeFloat(msg.opacity);
        buf.writeInt(msg.ticks);
        buf.writeBoolean(msg.wholeScreen);
        buf.writeBoolean(msg.server);
    }

    /**
     * Reads in the order encode writes. The z of each vector is read, then dropped again by the
     * constructor.
     */
    public static OverlayPacket decode(FriendlyByteBuf buf) {
        return new OverlayPacket(buf.m_130281_(), buf.m_269394_(), buf.m_269394_(), buf.m_269394_(), buf.readFloat(), buf.m_269394_(), buf.readFloat(), buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(OverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        final NetworkEvent.Context context = ctx.get();
        ctx.get().enqueueWork(() -> {
            if (!context.getDirection().getReceptionSide().isServer()) {
                if (msg.server) {
                    Random random = new Random();
                    // An x of -1 means a random left edge below window width minus overlay width,
                    // with a bound of at least 1. For example, a 400-wide window and a 500-wide
                    // overlay give a bound of 1, so x is 0.
                    if (msg.position.x == -1) {
                        msg.position.x = random.nextInt(0, Math.max(1, (int) (Minecraft.m_91087_().m_91268_().m_85445_() - msg.dimensions.x)));
                    } else {
                        // Otherwise x moves left by half the growth from scaling, so the scaled
                        // box stays centred on the original. For example, x 100, width 50 and
                        // scale 2 give 100 - (100 - 50) / 2 = 75.
                        msg.position.x = msg.position.x - (msg.dimensions.x * msg.scale.x - msg.dimensions.x) / 2;
                    }
                    if (msg.position.y == -1) {
                        msg.position.y = random.nextInt(0, Math.max(1, (int) (Minecraft.m_91087_().m_91268_().m_85446_() - msg.dimensions.y)));
                    } else {
                        msg.position.y = msg.position.y - (msg.dimensions.y * msg.scale.y - msg.dimensions.y) / 2;
                    }
                    // A width of -1 means a random width below the window width. The bound has no
                    // floor here, unlike the position case above.
                    if (msg.dimensions.x == -1) {
                        msg.dimensions.x = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_());
                    } else {
                        // The scaled size is truncated to a whole number. For example, width 50 at
                        // scale 1.5 gives 75.
                        msg.dimensions.x = (int) (msg.dimensions.x * msg.scale.x);
                    }
                    if (msg.dimensions.y == -1) {
                        msg.dimensions.y = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
                    } else {
                        msg.dimensions.y = (int) (msg.dimensions.y * msg.scale.y);
                    }
                    // When the client config turns flashing lights off, opacity is halved, for
                    // example 0.8 becomes 0.4. The color is copied unchanged.
                    if (!ClientConfig.FLASHING_LIGHTS.get()) {
                        msg.color = new Vector3f(msg.color.x, msg.color.y, msg.color.z);
                        msg.opacity = msg.opacity * 0.5f;
                    }
                }
                // A whole-screen overlay keeps the resolved position but takes the full window
                // size and a unit scale. Any other overlay keeps the resolved size and passes the
                // packet's scale on.
                if (msg.wholeScreen) {
                    Overlay.addOverlay(new Overlay(msg.texture, msg.position.x, msg.position.y, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(),
                            new Vec2(1, 1), msg.angle, new Vector4f(msg.color.x, msg.color.y, msg.color.z, msg.opacity), msg.ticks));
                } else {
                    Overlay.addOverlay(new Overlay(msg.texture, msg.position.x, msg.position.y, msg.dimensions.x, msg.dimensions.y,
                            new Vec2(msg.scale.x, msg.scale.y), msg.angle, new Vector4f(msg.color.x, msg.color.y, msg.color.z, msg.opacity), msg.ticks));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
