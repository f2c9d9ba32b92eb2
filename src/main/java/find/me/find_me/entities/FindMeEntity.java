/*
 * A GeckoLib-animated Monster whose m_6469_ returns false for any damage. It holds its texture and
 * animation names in two synchronized String entries, and it saves and loads the texture under the
 * "Texture" NBT key. Each m_6075_ runs the superclass step, calls m_8127_ when m_20159_ is true,
 * then calls m_6210_. Outside code tunes the entity with setAttributesAI, which raises two
 * attribute base values from per-index numbers in FindMeVariables.WorldVariables.EntitiesAI.
 * doAIAggression uses the same numbers as the chance of pathing toward the player returned by
 * m_45930_.
 */
package find.me.find_me.entities;

import find.me.find_me.data.FindMeVariables;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FindMeEntity extends Monster implements GeoEntity {
	/**
	 * These accessors back getSyncedAnimation/setAnimation and getTexture/setTexture, and both use
	 * the String serializer.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(FindMeEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(FindMeEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String setAnimationText = "empty";

	public FindMeEntity(EntityType<? extends Monster> type, Level world) {
		super(type, world);
		this.m_274367_(0.6f);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	@NotNull
	public Packet<ClientGamePacketListener> m_5654_() {
		// Builds the spawn packet through Forge's NetworkHooks rather than the superclass packet.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
	}

	@Override
	@NotNull
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
			return false;
	}

	@Override
	public boolean m_6469_(@NotNull DamageSource damageSource, float amount) {
		// Returns false for every source and amount without calling super, so incoming damage is
		// not passed on.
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
		SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
		return spawn;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		// Writes under the same "Texture" key that m_7378_ checks and reads.
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		// The key check leaves the current texture unchanged when a tag has no "Texture" entry.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (this.m_20159_()) {
			this.m_8127_();
		}
		this.m_6210_();
	}

	@Override
	@NotNull
	public EntityDimensions m_6972_(@NotNull Pose pose) {
		// Scaling by 1f keeps the superclass dimensions as they are.
		return super.m_6972_(pose).m_20388_(1f);
	}
	public PlayState idle(AnimationState animationState) {
		// Always returns CONTINUE and never chooses an animation itself, so the value from
		// getSyncedAnimation is not consulted here.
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
		// Registers a single controller named "idle" with a transition length of 4, handled by
		// idle().
		data.add(new AnimationController<>(this, "idle", 4, this::idle));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Adds EntitiesAI[index]/effectiveness to the f_22279_ base and
	 * EntitiesAI[index]/(effectiveness/100) to the f_22281_ base. Each addition stacks on the
	 * current base, so repeated calls accumulate. For example, EntitiesAI[index]=10 with
	 * effectiveness=200 adds 0.05 and 5.0. requireNonNull throws if either attribute is absent,
	 * and index must lie within EntitiesAI.
	 */
	public void setAttributesAI(int effectiveness, int index) {
		Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() + (double) FindMeVariables.WorldVariables.EntitiesAI[index] /(double) effectiveness);
		Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22100_(Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22115_() + (double) FindMeVariables.WorldVariables.EntitiesAI[index] /((double) effectiveness/100));
	}

	public void doAIAggression(double speed, int index) {
		// A null result from m_45930_ skips pathing entirely.
		Player player = this.m_9236_().m_45930_(this, 128);
		if (player != null) {
			// A value of 20 always paths. Otherwise the result of Mth.m_216271_(f_19796_, 1, 20)
			// must not exceed EntitiesAI[index], so with 5 only results of 5 or less lead to
			// pathing.
			if (FindMeVariables.WorldVariables.EntitiesAI[index] == 20
					|| Mth.m_216271_(this.f_19796_, 1, 20) <= FindMeVariables.WorldVariables.EntitiesAI[index]) {
				// A new path toward the player is requested on every passing call and handed to
				// m_26536_ with the caller's speed.
				Path path = this.f_21344_.m_6570_(player, 2);
				this.f_21344_.m_26536_(path, speed);
			}
		}
	}
}
