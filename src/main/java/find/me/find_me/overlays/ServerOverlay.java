/*
 * Holds overlay settings exactly as given, with scale kept separate and no window lookups or
 * random placement, so it can be built without touching the client window and sent in an
 * OverlayPacket. maxTicks keeps the requested lifetime, and ticks starts at 0.
 */
package find.me.find_me.overlays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class ServerOverlay {
   public final float x;
   public final float y;
   public final float width;
   public final float height;
   public final Vec2 scale;
   public final float angle;
   public final Vector4f color;
   public final ResourceLocation texture;
   public final int maxTicks;
   public int ticks;

   public ServerOverlay(ResourceLocation texture, float x, float y, float width, float height, Vec2 scale, float angle, Vector4f color, int ticks) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.scale = scale;
      this.angle = angle;
      this.color = color;
      this.texture = texture;
      this.maxTicks = ticks;
      this.ticks = 0;
   }

   public ServerOverlay(String texture, float x, float y, float width, float height, Vec2 scale, float angle, Vector4f color, int ticks) {
      // Uses the same texture path rule as Overlay: a bare name becomes
      // find_me:textures/screens/<name>.png.
      this(ResourceLocation.parse("find_me:textures/screens/" + texture + ".png"), x, y, width, height, scale, angle, color, ticks);
   }
}
