/*
 * A textured, tinted, rotatable screen quad with a lifetime counter. The constructor settles
 * position and size once. A -1 for x, y, width or height picks a random value from the current
 * window size. Otherwise the size is multiplied by scale and the position shifted so the scaled
 * box keeps its centre. render draws the stored box as one quad, and addOverlay appends an
 * instance to the shared list in OverlayTexture.
 */
package find.me.find_me.overlays;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import find.me.find_me.config.ClientConfig;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class Overlay {
   public final float x;
   public final float y;
   public final float width;
   public final float height;
   public final float angle;
   public final Vector4f color;
   public final ResourceLocation texture;
   public final int maxTicks;
   public int ticks;

   public Overlay(ResourceLocation texture, float x, float y, float width, float height, Vec2 scale, float angle, Vector4f color, int ticks) {
      Random random = new Random();
      // -1 picks a random x in [0, screen width - width), using the width as passed before
      // scaling. If that width is as wide as the screen or wider, x is 0.
      if (x == -1.0F) {
         this.x = random.nextInt(0, Math.max(1, (int)(Minecraft.m_91087_().m_91268_().m_85445_() - width)));
      } else {
         // Keeps the centre: x 100, width 50 and scale 2 give width 100 and x = 100 - (100 - 50) /
         // 2 = 75, so the centre stays at 125.
         this.x = x - (width * scale.f_82470_ - width) / 2.0F;
      }

      if (y == -1.0F) {
         this.y = random.nextInt(0, Math.max(1, (int)(Minecraft.m_91087_().m_91268_().m_85446_() - height)));
      } else {
         this.y = y - (height * scale.f_82471_ - height) / 2.0F;
      }

      // A random width lies in [0, window width). The x and y lines above run first, so they use
      // the raw -1 whenever width or height is -1.
      if (width == -1.0F) {
         this.width = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_());
      } else {
         // Scaled sizes are cut to whole units: 33 times 1.5 is 49.5, which becomes 49.
         this.width = (int)(width * scale.f_82470_);
      }

      if (height == -1.0F) {
         this.height = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
      } else {
         this.height = (int)(height * scale.f_82471_);
      }

      this.angle = angle;
      // With flashing lights off in the client config, alpha is halved, e.g. 1.0 becomes 0.5. A
      // new vector is made, so the caller's colour is left unchanged.
      if (!(Boolean)ClientConfig.FLASHING_LIGHTS.get()) {
         color = new Vector4f(color.x, color.y, color.z, color.w * 0.5F);
      }

      this.color = color;
      this.texture = texture;
      // maxTicks keeps the requested lifetime, while ticks counts up from 0.
      this.maxTicks = ticks;
      this.ticks = 0;
   }

   public Overlay(String texture, float x, float y, float width, float height, Vec2 scale, float angle, Vector4f color, int ticks) {
      // A bare name such as "glow" becomes find_me:textures/screens/glow.png.
      this(ResourceLocation.parse("find_me:textures/screens/" + texture + ".png"), x, y, width, height, scale, angle, color, ticks);
   }

   public void render(GuiGraphics guiGraphics) {
      float sizeX = this.x + this.width;
      float sizeY = this.y + this.height;
      PoseStack poseStack = guiGraphics.m_280168_();
      poseStack.m_85836_();
      RenderSystem.setShaderTexture(0, this.texture);
      RenderSystem.setShader(GameRenderer::m_172817_);
      // The rotation goes into the pose matrix that the next line reads, so every vertex is turned
      // by angle as given.
      poseStack.m_252781_(Axis.f_252393_.m_252977_(this.angle));
      Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
      BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
      bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
      // Corners run top-left, bottom-left, bottom-right, top-right with UVs from 0 to 1,
      // stretching the whole texture over the box. Each corner gets the same colour.
      bufferbuilder.m_252986_(matrix4f, this.x, this.y, 0.0F).m_7421_(0.0F, 0.0F).m_85950_(this.color.x, this.color.y, this.color.z, this.color.w).m_5752_();
      bufferbuilder.m_252986_(matrix4f, this.x, sizeY, 0.0F).m_7421_(0.0F, 1.0F).m_85950_(this.color.x, this.color.y, this.color.z, this.color.w).m_5752_();
      bufferbuilder.m_252986_(matrix4f, sizeX, sizeY, 0.0F).m_7421_(1.0F, 1.0F).m_85950_(this.color.x, this.color.y, this.color.z, this.color.w).m_5752_();
      bufferbuilder.m_252986_(matrix4f, sizeX, this.y, 0.0F).m_7421_(1.0F, 0.0F).m_85950_(this.color.x, this.color.y, this.color.z, this.color.w).m_5752_();
      BufferUploader.m_231202_(bufferbuilder.m_231175_());
      poseStack.m_85849_();
   }

   public static void addOverlay(Overlay overlay) {
      OverlayTexture.overlays.add(overlay);
   }
}
