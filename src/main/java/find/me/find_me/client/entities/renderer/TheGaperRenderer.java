/*
 * Draws TheGaperEntity through GeckoLib with TheGaperModel enlarged by 2.5 on both axes, and gives
 * the shadow field 1.25 when the renderer is created.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.TheGaperModel;
import find.me.find_me.entities.specials.TheGaperEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheGaperRenderer extends GeoEntityRenderer<TheGaperEntity> {
    public TheGaperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheGaperModel());
        // shadow radius
        this.f_114477_ = 1.25f;
    }

    @Override
    public RenderType getRenderType(TheGaperEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture argument is passed over; the type is made by RenderType.m_110473_ from
        // m_5478_ for this entity, so changing that method changes what is drawn.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, TheGaperEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red, float green, float blue, float alpha) {
        float scale = 2.5f;
        // Equal width and height factors keep the shape: a model one block tall and one wide
        // becomes two and a half by two and a half.
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        // Set before delegating so that the superclass pass applies this factor on the current
        // draw.
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, parkedOverlay, red, green, blue, alpha);
    }
}
