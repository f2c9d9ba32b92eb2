/*
 * Base for a flying, undamageable projectile mob that moves itself by a fixed per-tick offset and
 * is animated through GeckoLib. Its state lives in synced entity data: a movement vector, an
 * optional facing vector, a tick counter and texture and animation strings. The save and load
 * overrides write and read that data. Each tick the entity moves by the movement vector, turns to
 * face ahead, and hurts and pushes the nearest player within one block. On the server it then
 * discards itself, either after such a hit or once the counter passes 300.
 */
package find.me.find_me.entities.projectiles;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class FindMeProjectileEntity extends Monster implements GeoEntity {
	/**
	 * Synced keys shared by both sides: MOVEMENT is added to the position every tick, DIRECTION
	 * overrides facing when it is non-zero, and TIMER counts server ticks alive.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(FindMeProjectileEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(FindMeProjectileEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Vector3f> MOVEMENT = SynchedEntityData.m_135353_(FindMeProjectileEntity.class, EntityDataSerializers.f_268676_);
	public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(FindMeProjectileEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Vector3f> DIRECTION = SynchedEntityData.m_135353_(FindMeProjectileEntity.class, EntityDataSerializers.f_268676_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Plain field, outside the synced data and not saved, so client and server each hold their own
	 * value.
	 */
	public String setAnimationText = "empty";

	public FindMeProjectileEntity(EntityType<? extends Monster> type, Level world) {
		super(type, world);
		m_274367_(0.0F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		// Only TIMER and DIRECTION get defaults here, while the tick reads MOVEMENT every time, so
		// MOVEMENT must be given a value before the first tick.
		super.m_8097_();
		this.f_19804_.m_135372_(TIMER, 0);
		this.f_19804_.m_135372_(DIRECTION, new Vector3f(0, 0, 0));
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public @NotNull Packet<ClientGamePacketListener> m_5654_() {
		// Builds the spawn packet through Forge's NetworkHooks so the client can create this
		// modded entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
	}

	@Override
	public @NotNull MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean m_6469_(@NotNull DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean m_6128_() {
		return true;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawnGroupData = super.m_6518_(world, difficulty, reason, livingdata, tag);
		return spawnGroupData;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		// Each float component is cast to long, so fractions are dropped: a movement of (0.75,
		// -1.5, 2.0) is saved as (0, -1, 2).
		compound.m_128388_("Movement", new long[]{(long) this.f_19804_.m_135370_(MOVEMENT).x, (long) this.f_19804_.m_135370_(MOVEMENT).y, (long) this.f_19804_.m_135370_(MOVEMENT).z});
		compound.m_128388_("Direction", new long[]{(long) this.f_19804_.m_135370_(DIRECTION).x, (long) this.f_19804_.m_135370_(DIRECTION).y, (long) this.f_19804_.m_135370_(DIRECTION).z});
		compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture")) this.setTexture(compound.m_128461_("Texture"));
		// The saved longs widen back to floats. A missing key leaves the current synced value as
		// it is.
		if (compound.m_128441_("Movement")) this.f_19804_.m_135381_(MOVEMENT, new Vector3f(compound.m_128467_("Movement")[0], compound.m_128467_("Movement")[1], compound.m_128467_("Movement")[2]));
		if (compound.m_128441_("Direction")) this.f_19804_.m_135381_(DIRECTION, new Vector3f(compound.m_128467_("Direction")[0], compound.m_128467_("Direction")[1], compound.m_128467_("Direction")[2]));
		if (compound.m_128441_("Timer")) this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));

	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Gravity is switched off again on any tick where something turned it on, so only MOVEMENT
		// moves the entity.
		if (!this.m_20068_())
			this.m_20242_(true);
		LevelAccessor world = this.m_9236_();
		// A player within 1 block of the entity counts as a hit.
		Player player = world.m_45930_(this, 1);

		// Sets the position directly by adding MOVEMENT, with no collision checks.
		this.m_20343_(this.m_20185_() + this.f_19804_.m_135370_(MOVEMENT).x, this.m_20186_() + this.f_19804_.m_135370_(MOVEMENT).y, this.m_20189_() + this.f_19804_.m_135370_(MOVEMENT).z);
		// A zero DIRECTION makes the entity face one more MOVEMENT step ahead of its new position.
		// Any other value makes it face along DIRECTION instead.
		if (this.f_19804_.m_135370_(DIRECTION).equals(new Vector3f(0, 0, 0))) {
			this.m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(this.m_20185_() + this.f_19804_.m_135370_(MOVEMENT).x, this.m_20186_() + this.f_19804_.m_135370_(MOVEMENT).y, this.m_20189_() + this.f_19804_.m_135370_(MOVEMENT).z));
		} else {
			this.m_7618_(EntityAnchorArgument.Anchor.FEET, new Vec3(this.m_20185_() + this.f_19804_.m_135370_(DIRECTION).x, this.m_20186_() + this.f_19804_.m_135370_(DIRECTION).y, this.m_20189_() + this.f_19804_.m_135370_(DIRECTION).z));
		}


		// Removal happens only on the server, but damage and push run on both sides. The damage
		// equals the attack-damage attribute, and requireNonNull throws if the entity lacks that
		// attribute.
		if (player != null) {
			if (!this.m_9236_().m_5776_())
				this.m_146870_();
			player.m_6469_(this.m_269291_().m_269333_(this), (float) Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22115_());
			player.m_5997_(this.f_19804_.m_135370_(MOVEMENT).x, this.f_19804_.m_135370_(MOVEMENT).y, this.f_19804_.m_135370_(MOVEMENT).z);
		}
		// TIMER starts at 0 and rises once per server tick, so the tick that sees 301 (the 302nd
		// tick) discards the entity.
		if (this.f_19804_.m_135370_(TIMER) > 300 && !this.m_9236_().m_5776_()) {
			this.m_146870_();
		} else if (!this.m_9236_().m_5776_()) {
			this.f_19804_.m_135381_(TIMER, this.f_19804_.m_135370_(TIMER) + 1);
		}
		m_6210_();
	}

	@Override
	public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
		// A scale factor of 1 leaves the default dimensions unchanged.
		return super.m_6972_(pose).m_20388_((float) 1);
	}

	/**
	 * Sets no animation and only keeps the controller running.
	 */
	public PlayState idle(AnimationState<FindMeProjectileEntity> event) {
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller's transition length is 1 tick.
		data.add(new AnimationController<>(this, "idle", 1, this::idle));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}


}
