/*
 * Draws TheAngelEntity through GeckoLib with TheAngelModel at one and a half times its modelled
 * size, and sets the shadow field to 2 when the renderer is built.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.models.TheAngelModel;
import find.me.find_me.entities.replacements.TheAngelEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheAngelRenderer extends GeoEntityRenderer<TheAngelEntity> {
    public TheAngelRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheAngelModel());
        // shadow radius
        this.f_114477_ = 2f;
    }

    @Override
    public RenderType getRenderType(TheAngelEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture parameter plays no part: m_5478_ is asked for this entity's texture, and
        // that result alone is passed to RenderType.m_110473_.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, TheAngelEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red, float green, float blue, float alpha) {
        float scale = 1.5f;
        // At 1.5, a model two blocks tall is drawn three blocks tall and one and a half times as
        // wide.
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        // Both fields are set before super.preRender so that the base pass reads this renderer's
        // scale for the entity being drawn.
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, parkedOverlay, red, green, blue, alpha);
    }
}
