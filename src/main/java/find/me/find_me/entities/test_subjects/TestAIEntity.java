/*
 * A mob that walks toward random surface spots near a player until it has started 20 paths, then
 * reports to the play-style system whether that player hit it or saw it, and removes itself. Five
 * synced values carry its state between calls: a stop timer, a target X/Z, and two latched flags.
 * The damage override only sets the hurt flag, and each per-tick call reads the flags, picks or
 * keeps a target and advances the timer. Only the timer is saved to NBT, under "Timer".
 */
package find.me.find_me.entities.test_subjects;

import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TestAIEntity extends FindMeEntity {

	/**
	 * STOPTIMER counts path requests; the wander branch in the per-tick method runs only while it
	 * is below 20.
	 */
	public static final EntityDataAccessor<Integer> STOPTIMER = SynchedEntityData.m_135353_(TestAIEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * MOVEX and MOVEZ hold the target block X/Z; both being 0 means no target is set, so a real
	 * target at exactly (0, 0) is re-picked.
	 */
	public static final EntityDataAccessor<Integer> MOVEX = SynchedEntityData.m_135353_(TestAIEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> MOVEZ = SynchedEntityData.m_135353_(TestAIEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * HURT and SEEN only ever change from false to true, and are read once when the mob finishes.
	 */
	public static final EntityDataAccessor<Boolean> HURT = SynchedEntityData.m_135353_(TestAIEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> SEEN = SynchedEntityData.m_135353_(TestAIEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * The spawn packet is not read; the entity is built from the registered type.
	 */
	public TestAIEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FindMeEntities.TEST_AI.get(), world);
	}

	public TestAIEntity(EntityType<TestAIEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6f);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_6593_(Component.m_237115_("entity.find_me.test_ai"));
		this.m_20340_(true);
		this.m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "test");
		this.f_19804_.m_135372_(STOPTIMER, 0);
		this.f_19804_.m_135372_(MOVEX, 0);
		this.f_19804_.m_135372_(MOVEZ, 0);
		this.f_19804_.m_135372_(HURT, false);
		this.f_19804_.m_135372_(SEEN, false);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
	}

	@Override
	public boolean m_6469_(@NotNull DamageSource damageSource, float amount) {
		// Only a Player source latches HURT. The method always returns false and never calls
		// super, so health is never changed here.
		if (!(Boolean) this.f_19804_.m_135370_(HURT) && damageSource.m_7640_() instanceof Player)
			this.f_19804_.m_135381_(HURT, true);
		return false;
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// Moves the mob onto the heightmap surface of its own column; flooring rounds down,
		// so x = -3.7 reads column -4.
		this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());
		return spawn;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		// The target and both flags are not written, so only the timer survives a save and load.
		compound.m_128405_("Timer", this.f_19804_.m_135370_(STOPTIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(STOPTIMER, compound.m_128451_("Timer"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		int timer = (Integer) this.f_19804_.m_135370_(STOPTIMER);
		int randomX;
		int randomZ;
		LevelAccessor world;
		int moveTo_X;
		int moveTo_Z;
		Entity entity = this;
		world = entity.m_9236_();
		moveTo_X = (Integer) this.f_19804_.m_135370_(MOVEX);
		moveTo_Z = (Integer) this.f_19804_.m_135370_(MOVEZ);
		// Without a player in range 125 nothing runs this tick, so the timer does not advance.
		Player player = world.m_45930_(entity, 125);
		if (player == null)
			return;
		// If the player lacks the capability, a fresh default PlayerVariables is used, so
		// PlayStyle takes its default value.
		FindMePlayerVariables.PlayerVariables playerVar = (player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null)).orElse(new FindMePlayerVariables.PlayerVariables());
		if (!(Boolean) this.f_19804_.m_135370_(SEEN) && this.m_142582_(player))
			this.f_19804_.m_135381_(SEEN, true);
		// Precedence groups this as (timer < 20 && !m_5830_()) || m_5776_(), so the last call
		// alone is enough to enter the wander branch.
		if (timer < 20 && !this.m_5830_() || entity.m_9236_().m_5776_()) {
			if (this.m_20069_())
				this.m_5997_(0, 0.25, 0);
			// A new random target is picked only when none is stored and the player is not on
			// "Offence", or a world-info value is at least 3; otherwise an "Offence" player
			// becomes the target.
			if (moveTo_X == 0 && moveTo_Z == 0 && world.m_45930_(entity, 125) != null && (!Objects.equals(playerVar.PlayStyle, "Offence") || world.m_6106_().m_5472_().m_19028_() >= 3)) {
				int count = 0;
				// Prefer a target at least 35 blocks away near a player; after 50 tries accept a closer one
				while (true) {
					// Each offset is a whole number from -50 to 50 inclusive.
					randomX = Mth.m_216271_(RandomSource.m_216327_(), -50, 50);
					randomZ = Mth.m_216271_(RandomSource.m_216327_(), -50, 50);
					double randomPosX = this.m_20185_() + randomX;
					double randomPosZ = this.m_20189_() + randomZ;
					// Accepted only if the lookup around the surface point returns non-null and at
					// least one axis is 35 or more out, for example offsets (40, 5).
					if (world.m_5788_(randomPosX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(randomPosX), (int) Math.floor(randomPosZ)), randomPosZ, 75, null) != null
							&& (randomX >= 35 || randomX <= -35 || randomZ >= 35 || randomZ <= -35)) {
						// The cast truncates toward zero, so 12.8 is stored as 12 and -3.7 as -3.
						this.f_19804_.m_135381_(MOVEX, (int) randomPosX);
						this.f_19804_.m_135381_(MOVEZ, (int) randomPosZ);
						moveTo_X = (Integer) this.f_19804_.m_135370_(MOVEX);
						moveTo_Z = (Integer) this.f_19804_.m_135370_(MOVEZ);
						break;
					}
					// From the 51st try onward, any X offset in [-35, 35] is taken even if the
					// lookup above failed; for example, count 50 with randomX = 10 accepts at
					// once.
					if (count >= 50 && randomX >= -35 && randomX <= 35) {
						this.f_19804_.m_135381_(MOVEX, (int) randomPosX);
						this.f_19804_.m_135381_(MOVEZ, (int) randomPosZ);
						moveTo_X = (Integer) this.f_19804_.m_135370_(MOVEX);
						moveTo_Z = (Integer) this.f_19804_.m_135370_(MOVEZ);
						break;
					}
					count++;
				}
			} else if (Objects.equals(playerVar.PlayStyle, "Offence")) {
				// "Offence" keeps re-targeting the player's truncated position on every tick,
				// whether or not a target is stored.
				this.f_19804_.m_135381_(MOVEX, (int) player.m_20185_());
				this.f_19804_.m_135381_(MOVEZ, (int) player.m_20189_());
				moveTo_X = (int) player.m_20185_();
				moveTo_Z = (int) player.m_20189_();
			}
			// The timer is increased only when a new path is requested, so 20 requests end the
			// wander phase. The path goes to the surface block at the target, with accuracy 1 and
			// speed 1.25.
			if (!this.f_21344_.m_26572_()) {
				this.f_19804_.m_135381_(STOPTIMER, timer + 1);
				BlockPos randomPos = new BlockPos(moveTo_X, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, moveTo_X, moveTo_Z), moveTo_Z);
				Path path = this.f_21344_.m_7864_(randomPos, 1);
				this.m_21573_().m_26536_(path, 1.25);
			}
			this.m_6210_();
			return;
		} else {
			// HURT takes priority: a mob that was both hit and seen sends only (1.0, 0.0).
			if (!player.m_9236_().m_5776_()) {
				if ((Boolean) this.f_19804_.m_135370_(HURT))
					PlayerPlayStyleSystem.changePlayStyle(player, 1.0, 0.0);
				else if ((Boolean) this.f_19804_.m_135370_(SEEN))
					PlayerPlayStyleSystem.changePlayStyle(player, 0.0, 1.0);
			}
			if (!world.m_5776_())
				this.m_146870_();
		}
	}

	@Override
	public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
		return super.m_6972_(pose).m_20388_(1);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.225);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 10);
		return builder;
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * When the text is "empty", Idle loops if the mob is not moving and limb swing lies strictly
	 * between -0.15 and 0.15, for example 0.1, and Walk loops otherwise. Any other text leaves the
	 * current animation running.
	 */
	private PlayState movement(AnimationState animationState) {
		if (this.setAnimationText.equals("empty")) {
			if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15F && animationState.getLimbSwingAmount() < 0.15F)
				return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		} else {
			return PlayState.CONTINUE;
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// There is one controller, "movement", which blends between animations over 4 ticks.
		data.add(
				new AnimationController<>(this, "movement", 4, this::movement)
		);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
