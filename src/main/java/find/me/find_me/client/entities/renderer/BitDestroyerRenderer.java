/*
 * Draws a BitDestroyerEntity through GeckoLib with a BitDestroyerModel, and draws a
 * BitDestroyerLayer on top of it. The constructor wires the model and the layer once per renderer
 * instance. On each frame, GeckoLib asks getRenderType for the render type and calls preRender to
 * set up the pose, where this renderer fixes the model scale at 1 before handing over to the base
 * class.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.layer.BitDestroyerLayer;
import find.me.find_me.client.entities.models.BitDestroyerModel;
import find.me.find_me.entities.glitches.BitDestroyerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BitDestroyerRenderer extends GeoEntityRenderer<BitDestroyerEntity> {
    public BitDestroyerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BitDestroyerModel());
        // Set to 0 here and in ChunkManagerRenderer; the other renderers in this group use values
        // from 1 to 2.
        this.f_114477_ = 0;
        // Added once in the constructor, so the layer runs for every BitDestroyerEntity this
        // renderer draws.
        this.addRenderLayer(new BitDestroyerLayer(this));
    }

    @Override
    public RenderType getRenderType(BitDestroyerEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick
    ) {
        // The texture argument is not used. The render type is built from this.m_5478_(animatable)
        // through RenderType.m_110473_, so it is derived from the entity again on each call.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, BitDestroyerEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red,
                          float green, float blue, float alpha) {
        // A scale of 1 keeps the model at its authored size. These fields are written on every
        // frame before super.preRender reads them, so a value set anywhere else is overwritten
        // here.
        scaleWidth = 1f;
        scaleHeight = 1f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
