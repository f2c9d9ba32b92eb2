/*
 * Renders a ManInTheFogEntity through GeckoLib with a ManInTheFogModel and an added
 * ManInTheFogLayer. The model and layer are set up once in the constructor. Per frame,
 * getRenderType picks the render type from the entity, and preRender enlarges the model two and a
 * half times before super.preRender applies the scale.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.layer.ManInTheFogLayer;
import find.me.find_me.client.entities.models.ManInTheFogModel;
import find.me.find_me.entities.specials.ManInTheFogEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ManInTheFogRenderer extends GeoEntityRenderer<ManInTheFogEntity> {
    public ManInTheFogRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ManInTheFogModel());
        // 2 is the largest value for f_114477_ among the renderers in this group.
        this.f_114477_ = 2;
        // The layer is registered once per renderer and is drawn with each ManInTheFogEntity this
        // renderer handles.
        this.addRenderLayer(new ManInTheFogLayer(this));
    }

    @Override
    public RenderType getRenderType(ManInTheFogEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick
    ) {
        // The texture parameter is passed in but not used; this.m_5478_(animatable) feeds
        // RenderType.m_110473_ instead.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, ManInTheFogEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red,
                          float green, float blue, float alpha) {
        // Scaling by 2.5 makes a model authored 2 units tall draw 5 units tall. Width and height
        // move together, so the proportions stay the same.
        scaleWidth = 2.5f;
        scaleHeight = 2.5f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
