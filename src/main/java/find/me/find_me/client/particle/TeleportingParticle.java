/*
 * A client-only particle that hangs still at its spawn point with a small random size. The
 * provider passes each spawn request to the constructor. The constructor chooses a size between
 * 0.025 and 0.035, sets a five-tick lifetime with no gravity or collision, zeroes all requested
 * speeds, and picks a sprite. Rendering scales the quad by 1.8.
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
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class TeleportingParticle extends TextureSheetParticle {

    public static TeleportingParticleProvider provider(SpriteSet spriteSet) {
        return new TeleportingParticleProvider(spriteSet);
    }

    public record TeleportingParticleProvider(SpriteSet spriteSet) implements ParticleProvider<SimpleParticleType> {
        public TeleportingParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public @NotNull Particle m_6966_(@NotNull SimpleParticleType typeIn, @NotNull ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new TeleportingParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected TeleportingParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        // Size is drawn per particle from the level's random source, so a burst shows slightly
        // varied specks.
        float size = Mth.m_216267_(world.m_213780_(), 0.025f, 0.035f);
        m_107250_(size,size);
        f_107225_ = 5;
        f_107226_ = 0f;
        f_107219_ = false;
        // All three speeds are multiplied by zero, so any velocity passed by the spawn call is
        // ignored.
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
        // The scaling applies at draw time to the base quad size the parent returns, so 0.1
        // becomes 0.18.
        return super.m_5902_(scale) * 1.8f;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
