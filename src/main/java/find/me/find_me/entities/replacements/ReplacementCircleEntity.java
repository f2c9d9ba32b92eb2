/*
 * Floating, invisible mob that scans for players and, when it is done, vanishes in a burst of
 * particles. canSpawn joins the usual mob spawn rules with SpawnStuff, which asks for a nearby
 * player, other replacement entities close by and a random roll. Each tick the TIMER counts up
 * while nothing ends the life early. Within that window scoutForPlayers runs on a game-time
 * interval and records a visible player's coordinates in PLAYERX, PLAYERY and PLAYERZ. A player
 * within 14 blocks, being inside a block or reaching 2000 ticks ends it: the server removes the
 * entity and sends particles.
 */
package find.me.find_me.entities.replacements;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.registry.FindMeEntityRegistries;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ReplacementCircleEntity extends FindMeEntity {
	/**
	 * TIMER counts ticks alive. PLAYERX, PLAYERY and PLAYERZ hold the truncated coordinates of the
	 * player last picked by scoutForPlayers.
	 */
	public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(ReplacementCircleEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> PLAYERX = SynchedEntityData.m_135353_(ReplacementCircleEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> PLAYERY = SynchedEntityData.m_135353_(ReplacementCircleEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> PLAYERZ = SynchedEntityData.m_135353_(ReplacementCircleEntity.class, EntityDataSerializers.f_135028_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Client-side constructor used when the entity's spawn packet is received.
	 */
	public ReplacementCircleEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FindMeEntities.REPLACEMENT_CIRCLE.get(), world);
	}

	public ReplacementCircleEntity(EntityType<ReplacementCircleEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Gravity is off from construction, so the spawn height set in the spawn-finalising
		// override is kept.
		m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Synced defaults. TEXTURE selects "replacement_circle", and the coordinates start at 0
		// until a player is spotted.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "replacement_circle");
		this.f_19804_.m_135372_(TIMER, 0);
		this.f_19804_.m_135372_(PLAYERX, 0);
		this.f_19804_.m_135372_(PLAYERY, 0);
		this.f_19804_.m_135372_(PLAYERZ, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
	}

	public static boolean canSpawn(EntityType<ReplacementCircleEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// Both checks must pass, and the vanilla mob spawn rules are tested first, so SpawnStuff's
		// box searches and random roll run only when those rules allow the spawn.
		return Mob.m_217057_(type, level, spawnType, pos, random) && SpawnStuff(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos);
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData spawnGroupData = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// Placement happens in two steps, and the order matters. It first drops to the heightmap
		// top at the floored x and z, then rises 13 from that new y. Flooring rounds down, so
		// x = -3.7 samples column -4.
		this.m_6021_(this.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_());
		this.m_6021_(this.m_20185_(), this.m_20186_() + 13, this.m_20189_());
		return spawnGroupData;
	}

	@Override
	public void m_7380_(@NotNull CompoundTag compound) {
		super.m_7380_(compound);
		// Only TIMER is persisted, so the stored player coordinates go back to 0 after a reload.
		compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
	}

	@Override
	public void m_7378_(@NotNull CompoundTag compound) {
		super.m_7378_(compound);
		// The key is read even when absent, in which case CompoundTag yields 0 and the timer
		// restarts.
		this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		int timer = this.f_19804_.m_135370_(TIMER);
		Entity entity = this;
		LevelAccessor world = entity.m_9236_();
		if (!this.m_20068_())
			this.m_20242_(true);

		// The entity stays alive only while all three hold: under 2000 ticks, no player within 14
		// blocks and not inside a block.
		if ((timer < 2000) && (world.m_45930_(entity, 14) == null) && !entity.m_5830_()) {
			this.f_19804_.m_135381_(TIMER, timer + 1);
			// Scouting runs only when LevelDataExt.WaitForGametime(world, 20) is true, so the
			// heavy box search does not run on every tick.
			if (LevelDataExt.WaitForGametime(world, 20)) {
				scoutForPlayers();
			}
			if (!m_20145_())
				m_6842_(true);
			m_6210_();
			// Returning here skips the removal and particles below while the entity is still
			// alive.
			return;
		}

		if (!world.m_5776_()) {
			this.m_146870_();
		}

		// Runs on the same tick as the removal: 10 to 13 particles, both bounds inclusive, at one
		// block above the entity, with zero spread and speed 2.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(FindMeParticleTypes.REPLACEMENT_1.get(), this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 10, 13), 0, 0, 0, 2);

	}

	private void scoutForPlayers() {
		// AABB.ofSize takes full widths, so 125 covers 62.5 blocks each way from the entity.
		List<Entity> entities = this.m_9236_().m_6443_(Entity.class, AABB.m_165882_(new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()), 125, 125, 125), e -> true);
		List<Entity> replacements = new ArrayList<>();

		if (entities.isEmpty()) return;

		for (Entity replacement : entities) {
			// Keeps only entities whose type is in the replacements registry list. Only whether
			// this list is empty affects the outcome.
			if (FindMeEntityRegistries.replacements().contains(replacement.m_6095_())) {
				replacements.add(replacement);
			}
		}

		List<Player> players = FindingPlayers.nearbyPlayers(this, 125);
		List<Player> seenPlayers = new ArrayList<>();
		// The early returns stop the scan when no entity is in the box or no player is nearby,
		// before any line-of-sight test.
		if (players.isEmpty()) return;

		for (Player listPlayer : players) {
			if (this.m_142582_(listPlayer)) {
				seenPlayers.add(listPlayer);
			}
		}

		if (replacements.isEmpty()) return;
		if (seenPlayers.isEmpty()) return;

		// Mth.nextInt includes both bounds, so with 3 seen players the index is 0, 1 or 2.
		int selectRandomPlayer = Mth.m_216271_(RandomSource.m_216327_(), 0, seenPlayers.size() - 1);

		// The int cast truncates toward zero, so x = -3.7 is stored as -3 and 3.7 as 3.
		this.f_19804_.m_135381_(PLAYERX, (int) seenPlayers.get(selectRandomPlayer).m_20185_());
		this.f_19804_.m_135381_(PLAYERY, (int) seenPlayers.get(selectRandomPlayer).m_20186_());
		this.f_19804_.m_135381_(PLAYERZ, (int) seenPlayers.get(selectRandomPlayer).m_20189_());

	}

	@Override
	public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
		return super.m_6972_(pose).m_20388_((float) 1);
	}

	public static boolean SpawnStuff(LevelAccessor world, int x, int y, int z, BlockPos pos) {
		// True when at least one ReplacementID1Entity or ReplacementID3Entity is in a 125-wide box
		// around pos.
		boolean othersAround = !world.m_6443_(ReplacementID1Entity.class, AABB.m_165882_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), 125, 125, 125), e -> true).isEmpty() || !world.m_6443_(ReplacementID3Entity.class, AABB.m_165882_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), 125, 125, 125), e -> true).isEmpty();
		// The player search is centred on the heightmap top at x and z, with a 48-block radius.
		if (world.m_45924_(x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z, 48.0, true) != null && othersAround) {
			// Rolls 1 to 10 against the multiplier: a multiplier of 1 gives a 10% chance, 3 gives
			// 30%, and 10 or more always passes.
			return (Mth.m_216271_(RandomSource.m_216327_(), 1, 10) <= 1.0 * EntityChecksAPI.overallMultipler());
		}
		return false;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Zero speed and zero follow range keep the mob still, with 65 health and a knockback
		// resistance of 10.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0);
		builder = builder.m_22268_(Attributes.f_22276_, 65);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 0);
		builder = builder.m_22268_(Attributes.f_22278_, 10);
		return builder;
	}

	@Override
	public PlayState idle(AnimationState event) {
		// The looping "Still" animation plays only while setAnimationText equals "empty". Any
		// other value lets the controller continue with nothing new set.
		if (this.setAnimationText.equals("empty")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Still"));
		}
		return PlayState.CONTINUE;

	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller's transition length is 4 ticks.
		data.add(new AnimationController<>(this, "idle", 4, this::idle));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
