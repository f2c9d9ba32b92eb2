/*
 * A client-only particle that moves exactly as its spawner asks. Its provider forwards position
 * and speeds to the constructor. The constructor sets a 0.2 by 0.2 size, a five-tick lifetime, no
 * gravity and no collision, and picks a sprite from the given set. Rendering draws the quad 1.8
 * times the base size.
 */
package find.me.find_me.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class Replacement1Particle extends TextureSheetParticle {

    public static Replacement1ParticleProvider provider(SpriteSet spriteSet) {
        return new Replacement1ParticleProvider(spriteSet);
    }

    public record Replacement1ParticleProvider(SpriteSet spriteSet) implements ParticleProvider<SimpleParticleType> {
        public Replacement1ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public @NotNull Particle m_6966_(@NotNull SimpleParticleType typeIn, @NotNull ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new Replacement1Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected Replacement1Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        m_107250_(0.2f, 0.2f);
        f_107225_ = 5;
        f_107226_ = 0f;
        // With collision off, the particle passes through blocks instead of stopping on them.
        f_107219_ = false;
        // Speeds pass through unchanged, unlike the sibling particles that zero them, so direction
        // and spread come entirely from the spawn call and nothing pulls the particle down.
        f_107215_ = vx*1;
        f_107216_ = vy*1;
        f_107217_ = vz*1;
        m_108335_(spriteSet);
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public float m_5902_(float scale) {
        Level world = f_107208_;
        return super.m_5902_(scale) * 1.8f;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
