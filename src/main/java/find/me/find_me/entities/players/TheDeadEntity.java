/*
 * Defines a GeckoLib-animated mob that wanders, looks around and counts its own m_6075_ calls in
 * the synced TIMER; at 3600 it calls m_146870_ on the side where m_5776_ is false and skips
 * m_6210_. canSpawn gates natural placement: Mob.m_217057_ must pass, then spawnStuff checks the
 * column's heightmap top, the block under it, the holder for the spawn position and a random roll
 * scaled by EntityChecksAPI.overallMultipler(). TIMER is registered in m_8097_, saved and restored
 * under "Timer" by m_7380_ and m_7378_, so a reloaded entity resumes its count. The movement
 * controller picks Idle or Walk only while setAnimationText is "empty".
 */
package find.me.find_me.entities.players;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TheDeadEntity extends FindMeEntity {
	/**
	 * Synced int counter that starts at 0 in m_8097_. m_7380_ and m_7378_ save and restore it
	 * under "Timer".
	 */
	public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(TheDeadEntity.class, EntityDataSerializers.f_135028_);


	/**
	 * The packet is never read; the entity type always comes from FindMeEntities.THE_DEAD.
	 */
	public TheDeadEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FindMeEntities.THE_DEAD.get(), world);
	}

	public TheDeadEntity(EntityType<TheDeadEntity> type, Level world) {
		super(type, world);
		m_274367_(1.2F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "anomaly_8");
		this.f_19804_.m_135372_(TIMER, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Stroll at speed factor 0.8 gets priority 1 and look-around gets 2; in a GoalSelector the
		// lower number wins when the two conflict.
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
	}

	public static boolean canSpawn(EntityType<TheDeadEntity> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
		int x = pos.m_123341_();
		int z = pos.m_123343_();
		// The && short-circuits, so spawnStuff and its random roll only run once Mob.m_217057_ has
		// already passed.
		return Mob.m_217057_(type, world, reason, pos , random) && spawnStuff(world, pos);
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawnGroupData = super.m_6518_(world, difficulty, reason, livingdata, tag);
		return spawnGroupData;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		final Entity entity = this;

		final LevelAccessor world = this.m_9236_();

		// The count is raised before the check, so a stored 3599 becomes 3600 on this call and
		// ends the entity right away.
		this.f_19804_.m_135381_(TIMER, this.f_19804_.m_135370_(TIMER) + 1);
		if (this.f_19804_.m_135370_(TIMER) >= 3600) {
			// The return runs on both sides, so m_6210_ is skipped from 3600 onward even where
			// m_5776_ is true and no removal happens.
			if (!world.m_5776_()) {this.m_146870_();}
			return;
		}
		this.m_6210_();
	}

	@Override
	@NotNull
	public EntityDimensions m_6972_(@NotNull Pose pose) {
		return super.m_6972_(pose).m_20388_((float) 1);
	}

	public static void init() {
	}

	private static boolean spawnStuff(LevelAccessor world, BlockPos pos) {
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();


		// Both checks use the heightmap top of the column, not pos's own y: the m_45924_ query at
		// that height with 22 must return null, and the block one below that top must not be a
		// LiquidBlock.
		if (world.m_45924_(x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z, 22, true) == null && !(world.m_8055_(BlockPos.m_274561_(x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1, z)).m_60734_() instanceof LiquidBlock)) {
			// Only here is pos's own y used, to match the holder against find_me:eternal_desert;
			// the draw from 0 to 12 passes when at most 1.75 times the multiplier, e.g. 1.75 for a
			// multiplier of 1, 3.5 for 2.
			return world.m_204166_(BlockPos.m_274561_(x, y, z)).m_203373_(ResourceLocation.parse("find_me:eternal_desert")) && Mth.m_216263_(RandomSource.m_216327_(), 0, 12) <= (1.75) * EntityChecksAPI.overallMultipler();
		}
		return false;
	}

	/**
	 * Each m_22268_ sets one base attribute value on top of Mob.m_21552_; TheNightmareEntity uses
	 * the same list with f_22281_ at 3 and f_22277_ at 10 in place of 0 and 128.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		builder = builder.m_22268_(Attributes.f_22278_, 0);
		return builder;
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	private PlayState movement(AnimationState animationState) {
		// While setAnimationText is "empty", Idle loops only if not moving and limb swing lies
		// strictly between -0.15 and 0.15 (0.1 gives Idle, 0.2 gives Walk); any other text returns
		// CONTINUE without setting an animation.
		if (this.setAnimationText.equals("empty")) {
			if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15f && animationState.getLimbSwingAmount() < 0.15f) {
				return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
			return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A transition length of 0 switches between Idle and Walk with no blending.
		data.add(new AnimationController(this, "movement", 0, this::movement));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
