// Stand-in for the host (net.minecraft.client.particle), written for this project.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1f;
    protected SpriteSet sprites;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    public float m_5902_(float partialTick) { return quadSize; }
    /**
     * Only stores the set, while the game picks one sprite from it at random.
     */
    protected void m_108335_(SpriteSet sprites) { this.sprites = sprites; }
}
