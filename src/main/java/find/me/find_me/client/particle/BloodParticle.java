/*
 * Supplies blood drops to the client particle engine: the provider is built once with a sprite
 * set, and each spawn call creates a BloodParticle at the given position and speed, which takes
 * its look from that set.
 */
package find.me.find_me.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * Client-only drop of blood: it keeps its spawn speed, falls under gravity and lands on blocks.
 */
@OnlyIn(Dist.CLIENT)
public class BloodParticle extends TextureSheetParticle {

    /**
     * Lets registration code create the provider from the sprite set it is handed.
     */
    public static BloodParticleProvider provider(SpriteSet spriteSet) {
        return new BloodParticleProvider(spriteSet);
    }

    public record BloodParticleProvider(SpriteSet spriteSet) implements ParticleProvider<SimpleParticleType> {
        public BloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * The particle type is not read, so every spawn of this type yields the same kind of drop.
         */
        public @NotNull Particle m_6966_(@NotNull SimpleParticleType typeIn, @NotNull ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        // Each drop gets its own size and lifetime, so a burst of 14 to 17 does not look uniform.
        float size = Mth.m_216267_(world.m_213780_(), 0.1f, 0.2f);
        m_107250_(size, size);
        // Lifetime is drawn between 20 and 40 ticks.
        f_107225_ = Mth.m_216271_(world.m_213780_(), 20, 40);
        f_107226_ = 0.75f;
        f_107219_ = true;
        // The speed passed in is stored unscaled and without random spread, so the drop moves
        // exactly as spawned.
        f_107215_ = vx;
        f_107216_ = vy;
        f_107217_ = vz;
        m_108335_(spriteSet);
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }
}
