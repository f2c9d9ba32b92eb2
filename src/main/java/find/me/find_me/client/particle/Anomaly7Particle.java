/*
 * A client-only particle that stays where it spawns. Its provider passes the spawn position and
 * speeds to the constructor. The constructor sets a fixed size, a five-tick lifetime, no gravity
 * and no collision, zeroes every velocity component, and picks a sprite from the supplied set.
 * Rendering enlarges the quad, and ticking keeps the base behaviour.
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
public class Anomaly7Particle extends TextureSheetParticle {

    public static Anomaly7ParticleProvider provider(SpriteSet spriteSet) {
        return new Anomaly7ParticleProvider(spriteSet);
    }

    /**
     * Holds the sprite set given at registration; each spawn request builds a new particle from
     * it.
     */
    public record Anomaly7ParticleProvider(SpriteSet spriteSet) implements ParticleProvider<SimpleParticleType> {
        public Anomaly7ParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(@NotNull SimpleParticleType typeIn, @NotNull ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new Anomaly7Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected Anomaly7Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        m_107250_(0.2f, 0.2f);
        f_107225_ = 5;
        f_107226_ = 0f;
        f_107219_ = false;
        // Multiplying by zero discards the requested speed, so the particle stays at its spawn
        // point whatever the spawner asks.
        f_107215_ = vx*0;
        f_107216_ = vy*0;
        f_107217_ = vz*0;
        m_108335_(spriteSet);
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public float m_5902_(float scale) {
        Level world = f_107208_;
        // Draws the quad 1.8 times the base size, so a base of 0.1 renders as 0.18.
        return super.m_5902_(scale) * 1.8f;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
