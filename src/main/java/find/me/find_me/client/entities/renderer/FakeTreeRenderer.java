/*
 * Renders a FakeTreeEntity through GeckoLib with a FakeTreeModel and a FakeTreeLayer drawn over
 * it. The constructor wires both once. Each frame, getRenderType derives the render type from the
 * entity, and preRender shrinks the model to one hundredth of its authored size before the base
 * class applies that scale.
 */
package find.me.find_me.client.entities.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import find.me.find_me.client.entities.layer.FakeTreeLayer;
import find.me.find_me.client.entities.models.FakeTreeModel;
import find.me.find_me.entities.fakers.FakeTreeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FakeTreeRenderer extends GeoEntityRenderer<FakeTreeEntity> {
    public FakeTreeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FakeTreeModel());
        // Set to 1, unlike the 0 used by BitDestroyerRenderer and ChunkManagerRenderer.
        this.f_114477_ = 1;
        // Added once here, so the layer takes part in every render pass of this renderer.
        this.addRenderLayer(new FakeTreeLayer(this));
    }

    @Override
    public RenderType getRenderType(FakeTreeEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick
    ) {
        // The passed texture is not used; the render type is built from this.m_5478_(animatable)
        // via RenderType.m_110473_.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, FakeTreeEntity entity, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int parkedOverlay, float red,
                          float green, float blue, float alpha) {
        // A factor of 0.01 shrinks the geometry a hundredfold, so a bone 100 units tall is drawn 1
        // unit tall. Raising the value enlarges the tree in direct proportion.
        scaleWidth = 0.01f;
        scaleHeight = 0.01f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                parkedOverlay, red, green, blue, alpha);
    }
}
