// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.scores.Team;
import java.util.*;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    protected Level f_19853_;
    private int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19790_, f_19791_, f_19792_;
    private float yRot, xRot, yHeadRot, yBodyRot, maxUpStep = 0.6f;
    public float f_19789_;
    private Vec3 motion = Vec3.f_82478_;
    private EntityDimensions dimensions;
    public Pose pose = Pose.STANDING;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilitySerializable<?>> capabilities;
    private Component customName;
    private boolean removed, noGravity, sprinting, invisible, customNameVisible;
    public boolean onGround;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.m_20680_();
        m_8097_();
        capabilities = AttachCapabilitiesEvent.attach(this);
    }

    protected void m_8097_() {}

    public void m_7380_(CompoundTag tag) {}

    public void m_7378_(CompoundTag tag) {}

    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /** One tick: the base tick, then on the server the AI step and the move by the motion. */
    public void m_8119_() {
        m_6075_();
        // The game's base entity tick stops after the base tick; here every server-side entity
        // that is not removed also runs the AI step and the move.
        if (!f_19853_.m_5776_() && !removed) { aiStep(); move(); }
    }

    /** A mob's goals and navigation; nothing for other entities. */
    protected void aiStep() {}

    /** No collisions: the motion moves the entity and slows; a push up or down falls back under gravity onto the first non-air block. */
    private void move() {
        double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
        if (mx == 0 && my == 0 && mz == 0) return;
        x += mx; y += my; z += mz;
        if (noGravity) my = slow(my);
        else if (my <= 0 && !f_19853_.m_8055_(m_20183_()).m_60795_()) { y = Math.floor(y) + 1; my = 0; }
        else my -= 0.08;
        motion = new Vec3(slow(mx), my, slow(mz));
    }

    private static double slow(double v) { return Math.abs(v) < 0.005 ? 0 : v * 0.6; }

    /** The client's copy takes what the server's spawn (first), move and data packets carry from the server's entity. */
    public void follow(Entity e, boolean spawn) {
        id = e.id; uuid = e.uuid; x = e.x; y = e.y; z = e.z; yRot = e.yRot; xRot = e.xRot; yHeadRot = e.yHeadRot; yBodyRot = e.yBodyRot; motion = e.motion; pose = e.pose;
        onGround = e.onGround; noGravity = e.noGravity; sprinting = e.sprinting; invisible = e.invisible; customName = e.customName; customNameVisible = e.customNameVisible;
        e.f_19804_.sendTo(f_19804_, spawn);
        if (this instanceof LivingEntity l) l.m_21153_(((LivingEntity) e).m_21223_());
        if (this instanceof Mob m) { m.m_21561_(((Mob) e).m_5912_()); m.m_21557_(((Mob) e).m_21525_()); }
    }

    /**
     * Only the previous position is stored here; the game's base tick also handles fire, fluids,
     * portals and the void.
     */
    public void m_6075_() { f_19790_ = x; f_19791_ = y; f_19792_ = z; }

    public Level m_9236_() { return f_19853_; }
    public Level level() { return m_9236_(); }
    public void setLevel(Level level) { f_19853_ = level; }

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public String m_20149_() { return uuid.toString(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public RandomSource m_217043_() { return f_19796_; }
    public MinecraftServer m_20194_() { return f_19853_.m_7654_(); }
    public MinecraftServer getServer() { return m_20194_(); }
    public DamageSources m_269291_() { return f_19853_.m_269111_(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return AttachCapabilitiesEvent.find(capabilities.values(), cap, side); }

    public boolean m_20137_(String tag) { return tags.add(tag); }
    public boolean m_20138_(String tag) { return tags.remove(tag); }
    public Set<String> m_19880_() { return tags; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public double m_20275_(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    public int m_146903_() { return m_20183_().m_123341_(); }
    public int m_146904_() { return m_20183_().m_123342_(); }
    public int m_146907_() { return m_20183_().m_123343_(); }
    public int getBlockX() { return m_146903_(); }
    public int getBlockY() { return m_146904_(); }
    public int getBlockZ() { return m_146907_(); }
    public void m_20343_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_20343_(x, y, z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    public void m_5616_(float r) { yHeadRot = r; }
    public void m_5618_(float r) { yBodyRot = r; }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double dx, double dy, double dz) { motion = new Vec3(dx, dy, dz); }
    public void m_5997_(double dx, double dy, double dz) { m_20334_(motion.f_82479_ + dx, motion.f_82480_ + dy, motion.f_82481_ + dz); }

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    public void m_6210_() { dimensions = m_6972_(pose); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20192_() { return dimensions.f_20378_ * 0.85f; }
    public double m_20188_() { return y + m_20192_(); }
    public float getStepHeight() { return maxUpStep; }
    public void m_274367_(float h) { maxUpStep = h; }
    public void m_183634_() { f_19789_ = 0; }

    /**
     * partialTick is ignored, so the current angles are always used; the game interpolates between
     * the previous and the current rotation.
     */
    public Vec3 m_20252_(float partialTick) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 m_20154_() { return m_20252_(1); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 at) {
        double dx = at.f_82479_ - x, dy = at.f_82480_ - (anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y), dz = at.f_82481_ - z;
        xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // The angles are not wrapped: atan2 gives -180..180, so yRot ends in -270..90, e.g. a
        // target at dx -1, dz -1 gives -135 - 90 = -225; the game wraps both angles to -180..180,
        // which would make that 135.
        yRot = yHeadRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
    }

    /** The first non-air block along the view, stepping a tenth of a block. */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        // The fluids flag is ignored and the face is always UP; the game's clip reports the face
        // actually hit and can stop at fluids.
        Vec3 eye = new Vec3(x, m_20188_(), z), view = m_20252_(partialTick);
        for (double d = 0; d <= distance; d += 0.1) {
            Vec3 at = new Vec3(eye.f_82479_ + view.f_82479_ * d, eye.f_82480_ + view.f_82480_ * d, eye.f_82481_ + view.f_82481_ * d);
            BlockPos pos = BlockPos.m_274446_(at);
            if (!f_19853_.m_8055_(pos).m_60795_()) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        Vec3 end = new Vec3(eye.f_82479_ + view.f_82479_ * distance, eye.f_82480_ + view.f_82480_ * distance, eye.f_82481_ + view.f_82481_ * distance);
        return new BlockHitResult(end, Direction.UP, BlockPos.m_274446_(end), true);
    }

    /**
     * Only the block at the eye position counts here; the game tests a small box around the eyes
     * for suffocating blocks.
     */
    public boolean m_5830_() { return !f_19853_.m_8055_(BlockPos.m_274561_(x, m_20188_(), z)).m_60795_(); }
    public boolean m_20069_() { return f_19853_.m_8055_(m_20183_()).m_60734_() == Blocks.f_49990_; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean b) { noGravity = b; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean b) { sprinting = b; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean b) { invisible = b; }
    public void m_20340_(boolean b) { customNameVisible = b; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }
    public boolean m_5833_() { return false; }
    public boolean m_20159_() { return false; }
    public void m_8127_() {}
    public boolean m_6094_() { return false; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { f_19853_.m_5594_(null, m_20183_(), sound, m_5720_(), volume, pitch); }

    /** The scoreboard team: the stand-in's scoreboard has none. */
    public Team m_5647_() { return null; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }
    public void m_6593_(Component name) { customName = name; }

    public boolean m_213877_() { return removed; }
    public void m_146870_() {
        if (removed) return;
        removed = true;
        if (!f_19853_.m_5776_()) System.out.println("[entity -] " + EntityType.m_20613_(type));
    }
}
