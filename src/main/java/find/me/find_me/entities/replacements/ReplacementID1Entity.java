/*
 * Defines a hostile mob with a fixed lifespan. It fills a synced rage meter that moves it through
 * three behavior stages (0, 1, 2), and once a player comes close it runs a scripted grab on that
 * player and then removes itself. m_6518_ sets up the spawn: it plays random effects on nearby
 * players and clears a box of blocks. m_6075_ runs the per-tick state machine, calling one stage
 * method per tick or diverting to caughtAI. checkAround picks path targets from powered electric
 * items held by players, from circle entities that hold a stored position, or from block entities
 * flagged "power". Two GeckoLib controllers share the setAnimationText field: one loops walk
 * cycles while it is "empty", the other plays one named animation such as "Grab".
 */
package find.me.find_me.entities.replacements;

import find.me.find_me.api.block.BlocksInArea;
import find.me.find_me.api.entity.FindingPlayers;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMeParticleTypes;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.registry.FindMeItemRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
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

public class ReplacementID1Entity extends FindMeEntity {
    /**
     * Every accessor below needs a default in m_8097_; only BEHAVIOR, RAGE_METER and TIMER are
     * written to NBT, so the other timers and flags restart at their defaults after a reload.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> MOVEMENT_TIMER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> RAGE_METER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> CAUGHT_PLAYER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> CAUGHT_TIMER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> GO_TO_PLAYER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135035_);

    public static final EntityDataAccessor<Integer> GO_TO_PLAYER_X = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> GO_TO_PLAYER_Y = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> GO_TO_PLAYER_Z = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> STUCK_TIMER = SynchedEntityData.m_135353_(ReplacementID1Entity.class, EntityDataSerializers.f_135028_);


    /**
     * Takes the spawn packet but does not read it; it builds the entity from the registered
     * REPLACEMENT_ID_1 type.
     */
    public ReplacementID1Entity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.REPLACEMENT_ID_1.get(), world);
    }

    public ReplacementID1Entity(EntityType<ReplacementID1Entity> type, Level world) {
        super(type, world);
        this.m_274367_(1.8f);
        this.f_21364_ = 0;
        this.m_21557_(false);
        m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "replacement_id_1");

        this.f_19804_.m_135372_(TIMER, 0);

        this.f_19804_.m_135372_(BEHAVIOR, 0);
        this.f_19804_.m_135372_(MOVEMENT_TIMER, 0);

        this.f_19804_.m_135372_(RAGE_METER, 0);

        this.f_19804_.m_135372_(CAUGHT_PLAYER, false);
        this.f_19804_.m_135372_(CAUGHT_TIMER, 0);

        this.f_19804_.m_135372_(GO_TO_PLAYER, false);
        this.f_19804_.m_135372_(GO_TO_PLAYER_X, 0);
        this.f_19804_.m_135372_(GO_TO_PLAYER_Y, 0);
        this.f_19804_.m_135372_(GO_TO_PLAYER_Z, 0);

        this.f_19804_.m_135372_(STUCK_TIMER, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The wander goal cannot start while m_5912_() holds or while the navigation's m_26572_()
        // reports true, and it stops continuing once m_5912_() holds. Path requests made elsewhere
        // in this class are therefore not overridden by wandering.
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.75D) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !this.f_25725_.m_5912_() && !f_25725_.m_21573_().m_26572_();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && !this.f_25725_.m_5912_();
            }
        });
        // Both overrides only return the result of super, so this targeting goal behaves like the
        // stock one.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_();
            }
        });
        // Goal priorities run 1, 3, 4 on the goal selector, while targeting sits at 2 on the
        // separate target selector.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        List<ServerPlayer> serverPlayers = FindingPlayers.nearbyServerPlayers(this, 125);

        // A random draw between 0 and 2 must come out as 1 to play the spawn sound. The sound uses
        // a volume of 20 and a pitch picked between 0.9 and 1.1.
        if (Mth.m_216271_(this.f_19796_, 0, 2) == 1) {
            this.m_9236_().m_5594_(null, this.m_20183_(), FindMeSounds.SOMETHING_SPAWNED.get(), SoundSource.HOSTILE, 20f, Mth.m_216267_(this.f_19796_, 0.9f, 1.1f));
        }

        // The player list is only consulted when a second draw between 0 and 1 gives 1. The event
        // draw then picks an effect: 1 gives each listed player a 100-tick effect at level 2, 2
        // sends each of them the migraine event, and 0 does nothing.
        if (!serverPlayers.isEmpty() && Mth.m_216271_(this.f_19796_, 0, 1) == 1) {
            int randomEvent = Mth.m_216271_(this.f_19796_, 0, 2);
            if (randomEvent == 1) {
                for (ServerPlayer player : serverPlayers) {
                    MobEffectHandler.giveMobEffect(player, MobEffects.f_216964_, 100, 2, false, false);
                }
            } else if (randomEvent == 2) {
                for (ServerPlayer player : serverPlayers) {
                    Event.sendEvent(player, FindMeEvents.migraine);
                }
            }
        }

        doAIAggression(0.8D, 2);
        setAttributesAI(150, 2);

        // Clear the space around the spawn point
        Objects.requireNonNull(world.m_7654_()).m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, world.m_6018_(), 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
        // Returns the data from super unchanged; the effects above and the block clearing are side
        // effects only.
        return spawn;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
        compound.m_128405_("Rage Meter", this.f_19804_.m_135370_(RAGE_METER));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // Behavior and rage are only overwritten when their keys are present, so a tag without
        // them leaves the defaults of 0 in place.
        if (compound.m_128441_("Behavior"))
            this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
        if (compound.m_128441_("Rage Meter"))
            this.f_19804_.m_135381_(RAGE_METER, compound.m_128451_("Rage Meter"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // The timer is read before it is incremented. The check below therefore sees the count
        // from the previous tick, and a fresh entity reaches the limit on its 5801st tick.
        int timer = this.f_19804_.m_135370_(TIMER);
        LevelAccessor world = this.m_9236_();

        // 5800 ticks is 290 seconds of life, kept across a reload. Once the limit is reached,
        // every later tick returns here, on the client as well, so nothing below runs again.
        if (timer >= 5800) {
            // Removal is skipped when m_5776_() is true. That side returns early each tick without
            // ever discarding the entity.
            if (!world.m_5776_())
                this.m_146870_();
            // While the limit branch is taken, a player found within 128 gets a play-style change
            // of 1.5 and 0. This happens on every tick the branch runs, not just once.
            Player player = world.m_45930_(this, 128);
            if (player != null)
                PlayerPlayStyleSystem.changePlayStyle(player, 1.5D, 0D);

            return;
        } else
            this.f_19804_.m_135381_(TIMER, timer + 1);

        // A grab that is already flagged keeps running while a player is within 8, and it skips
        // rage, circle spawning and the stage methods for that tick. The flag is set when a player
        // is within 2, or by huntingAI at 6, but caughtAI only starts on the next tick. The player
        // passed in comes from a second, fresh lookup.
        if (this.f_19804_.m_135370_(CAUGHT_PLAYER) && this.m_9236_().m_45930_(this, 8) != null) {
            caughtAI(Objects.requireNonNull(this.m_9236_().m_45930_(this, 8)));
            return;
        } else if (!this.f_19804_.m_135370_(CAUGHT_PLAYER) && this.m_9236_().m_45930_(this, 2) != null) {
            this.f_19804_.m_135381_(CAUGHT_PLAYER, true);
        }

        //Rage Hits
        if (world.m_45930_(this, 18) != null) {
            int rage = this.f_19804_.m_135370_(RAGE_METER);
            if (this.m_142582_(Objects.requireNonNull(world.m_45930_(this, 18))) || LevelDataExt.WaitForGametime(world, 1)) {
                this.f_19804_.m_135381_(RAGE_METER, rage + 1);
            }
        }

        // Runs only when m_5776_() is false, when WaitForGametime allows it, and when a draw from
        // 1 to 5 gives 1. It then spawns a REPLACEMENT_CIRCLE for a player within 128. Those
        // circles are what checkAround reads stored coordinates from.
        if (!this.m_9236_().m_5776_() && LevelDataExt.WaitForGametime(world, 5) && Mth.m_216271_(this.f_19796_, 1, 5) == 1) {
            if (this.m_9236_().m_45930_(this, 128) != null)
                EntitySpawning.tryToSpawnEntity(FindMeEntities.REPLACEMENT_CIRCLE.get(), this.m_9236_().m_45930_(this, 128), this.m_9236_());
        }

        // visualsHelper has no effect beyond calling m_9236_().
        visualsHelper();

        // Clear the surrounding blocks after standing still for a while
        if (this.m_20184_().f_82479_ == 0 && this.m_20184_().f_82481_ == 0) {
            if (this.f_19804_.m_135370_(STUCK_TIMER) >= 2 * 20 && world instanceof ServerLevel serverLevel) {
                world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), world.m_7654_(), null).m_81324_(), "fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy");
                this.f_19804_.m_135381_(STUCK_TIMER, 0);
            } else
                this.f_19804_.m_135381_(STUCK_TIMER, this.f_19804_.m_135370_(STUCK_TIMER) + 1);
        } else if (this.f_19804_.m_135370_(STUCK_TIMER) != 0)
            this.f_19804_.m_135381_(STUCK_TIMER, 0);

        // goToPlayer clears this flag first, so each time the flag is set to true it causes at
        // most one path request.
        if (this.f_19804_.m_135370_(GO_TO_PLAYER))
            goToPlayer();

        // Only stages 0, 1 and 2 have handlers here. Any other value, including the 3 that
        // goToPlayer checks for, runs no stage logic.
        int behavior = this.f_19804_.m_135370_(BEHAVIOR);
        if (behavior == 2) {
            huntingAI();
        } else if (behavior == 1) {
            awareAI();
        } else if (behavior == 0) {
            unawareAI();
        }

        this.m_6210_();
    }

    private void unawareAI() {
        // While the navigation's m_26572_() reports true, rage and the movement timer both rise by
        // one per tick. At 80 the navigation's m_26573_() is called and the timer is reset before
        // that tick's increment, so it goes 80 to 0 to 1.
        if (this.f_21344_.m_26572_()) {
            if (this.f_19804_.m_135370_(MOVEMENT_TIMER) >= 4 * 20) {
                this.f_21344_.m_26573_();
                this.f_19804_.m_135381_(MOVEMENT_TIMER, 0);
            }
            this.f_19804_.m_135381_(RAGE_METER, this.f_19804_.m_135370_(RAGE_METER) + 1);
            this.f_19804_.m_135381_(MOVEMENT_TIMER, this.f_19804_.m_135370_(MOVEMENT_TIMER) + 1);
        }

        // Moves to stage 1 at a rage of 175. Below that, checkAround runs whenever WaitForGametime
        // allows it with an interval of 15. Ticks that change the stage do not also look around.
        if (this.f_19804_.m_135370_(RAGE_METER) >= 35 * 5) {
            this.f_19804_.m_135381_(BEHAVIOR, 1);
        } else if (LevelDataExt.WaitForGametime(this.m_9236_(), 3 * 5))
            checkAround();
    }

    private void awareAI() {
        // Moves to stage 2 at a rage of 375. Rage does not reset between stages, so the count
        // continues on from the 175 that ended stage 0.
        if (this.f_19804_.m_135370_(RAGE_METER) >= 75 * 5) {
            this.f_19804_.m_135381_(BEHAVIOR, 2);
        } else {
            // The exact comparison with the base 0.3 from createAttributes makes the raise to 0.4
            // happen only once. Any other base value, from elsewhere, is left alone.
            if (Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22115_() == 0.3)
                Objects.requireNonNull(this.m_21051_(Attributes.f_22279_)).m_22100_(0.4);
            if (LevelDataExt.WaitForGametime(this.m_9236_(), 1 * 5))
                checkAround();
        }
    }

    private void huntingAI() {
        // Stage 2 has no pathing of its own. It widens the grab trigger from 2 to 6 blocks, and
        // the tick method then continues the grab while the player is within 8.
        if (this.m_9236_().m_45930_(this, 6) != null)
            this.f_19804_.m_135381_(CAUGHT_PLAYER, true);
    }

    private void caughtAI(Player player) {
        // Sets the shared animation name that setPredicate plays; the name is cleared back to
        // "empty" once that controller reports it has stopped.
        setAnimationText = "Grab";
        this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_() + (this.m_20192_() * 1.25), this.m_20189_()));

        // Moves the player to 3.75 blocks along this entity's look vector and 2.85 blocks above
        // its position. This runs every tick of the grab, so the player is held in front of the
        // face.
        player.m_6021_(this.m_20185_() + this.m_20154_().m_7096_() * 3.75, this.m_20186_() + 2.85, this.m_20189_() + this.m_20154_().m_7094_() * 3.75);

        if (this.f_21344_.m_26572_()) {
            this.f_21344_.m_26573_();
        }

        // The timer goes up by one per call and is never reset in this class. Damage starts once
        // it exceeds 16, so values 17 through 33 each hit for 100, which is 17 hits if the player
        // stays valid. At 33 the entity is removed where m_5776_() is false, and the timer stops
        // increasing.
        if (!player.m_21224_() && this.f_19804_.m_135370_(CAUGHT_TIMER) > 16) {
            PlayerPlayStyleSystem.changePlayStyle(player, 0D, 2D);

            player.m_6469_(player.m_269291_().m_269333_(this), 100);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // The particle count is drawn between 14 and 17. Particles spread 1.25 on each
                // axis around a point one block above the player's feet.
                serverLevel.m_8767_(FindMeParticleTypes.BLOOD.get(), player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 14, 17), 1.25, 1.25, 1.25, 2d);
            }
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 10F, 1F);
        }
        if (this.f_19804_.m_135370_(CAUGHT_TIMER) > 32) {
            if (!this.m_9236_().m_5776_())
                this.m_146870_();
        } else
            this.f_19804_.m_135381_(CAUGHT_TIMER, this.f_19804_.m_135370_(CAUGHT_TIMER) + 1);
    }

    private void checkAround() {
        LevelAccessor world = this.m_9236_();

        // Targets are tried in order. First is a player from checkPlayersElectricNear. Next is a
        // random player near the position a circle entity stored. Last is the block entity flagged
        // "power" that the area scan reaches last.
        Player player = checkPlayersElectricNear();
        if (player != null) {
            Path path = this.f_21344_.m_7864_(player.m_20183_(), 1);
            this.m_21573_().m_26536_(path, 1);
        } else {
            // Looks for circle entities in a box 136 blocks on each side, centred on this entity.
            List<Entity> entities = this.m_9236_().m_6443_(Entity.class, AABB.m_165882_(new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()), 136, 136, 136), e -> true);
            if (!entities.isEmpty()) {
                List<Entity> replacementCircles = new ArrayList<>();
                for (Entity entity : entities) {
                    if (entity.m_6095_() == FindMeEntities.REPLACEMENT_CIRCLE.get()) {
                        replacementCircles.add(entity);
                    }
                }
                if (!replacementCircles.isEmpty()) {
                    double x = 0;
                    double y = 0;
                    double z = 0;

                    // The last circle in list order with a nonzero PLAYERX wins. A stored x of
                    // exactly 0 counts as unset, so that circle is skipped.
                    for (Entity circle : replacementCircles) {
                        if (circle.m_20088_().m_135370_(ReplacementCircleEntity.PLAYERX) != 0) {
                            x = circle.m_20088_().m_135370_(ReplacementCircleEntity.PLAYERX);
                            y = circle.m_20088_().m_135370_(ReplacementCircleEntity.PLAYERY);
                            z = circle.m_20088_().m_135370_(ReplacementCircleEntity.PLAYERZ);
                        }
                    }
                    // Only used when the navigation's m_26572_() is false and a stored position
                    // exists. Players within a 5-block box of that point are chosen by a random
                    // index from 0 to size-1. The walk speed is 0.6, and the return skips the
                    // block scan.
                    if (!this.f_21344_.m_26572_() && !(x == 0 && y == 0 && z == 0)) {
                        List<Player> players = this.m_9236_().m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true);
                        if (!players.isEmpty()) {
                            int randomPlayer = Mth.m_216271_(RandomSource.m_216327_(), 0, players.size() - 1);
                            Path path = this.f_21344_.m_6570_(players.get(randomPlayer), 1);
                            this.m_21573_().m_26536_(path, 0.6f);
                            return;
                        }
                    }
                }
            }

            // The lambda cannot reassign a local, so the found position is held in an
            // AtomicReference. Each match overwrites the last one, so the block the scan visits
            // last wins. BlocksInArea.areaBlockPos is the shared position the scan updates before
            // each callback.
            AtomicReference<BlockPos> targetBlock = new AtomicReference<>();
            BlocksInArea.ForEachBlockInArea(this.m_146903_(), this.m_146904_(), this.m_146907_(), 25, 25, () -> {
                BlockEntity blockEntity = world.m_7702_(BlocksInArea.areaBlockPos);
                if (blockEntity != null && blockEntity.getPersistentData().m_128471_("power")) {
                    targetBlock.set(BlocksInArea.areaBlockPos);
                }
            });
            if (targetBlock.get() != null) {
                Path path = this.f_21344_.m_7864_(targetBlock.get(), 1);
                this.m_21573_().m_26536_(path, 1);
            }
        }
    }

    private Player checkPlayersElectricNear() {
        // Returns the first player, in list order, holding a listed electric item whose tag passes
        // checkForItemPower. The m_21205_() stack is checked before the m_21206_() stack. If none
        // qualifies, only the first listed player can still be picked: it needs an "Offence" play
        // style and a draw from 0 to 4 equal to 1.
        List<Player> playersNear = FindingPlayers.nearbyPlayers(this, 125);
        if (playersNear.isEmpty())
            return null;
        for (Player player : playersNear) {
            if (FindMeItemRegistries.electricItems().contains(player.m_21205_().m_41720_()) || FindMeItemRegistries.electricItems().contains(player.m_21206_().m_41720_())) {
                if (FindMeItemRegistries.electricItems().contains(player.m_21205_().m_41720_()) && checkForItemPower(player.m_21205_()))
                    return player;
                else if (FindMeItemRegistries.electricItems().contains(player.m_21206_().m_41720_()) && checkForItemPower(player.m_21206_()))
                    return player;
            }
        }
        if (Objects.equals(PlayerPlayStyleSystem.getPlayStyle(playersNear.get(0)), "Offence") && Mth.m_216271_(this.f_19796_, 0, 4) == 1)
            return playersNear.get(0);
        return null;
    }

    private boolean checkForItemPower(ItemStack itemStack) {
        // A stack with no tag counts as unpowered. Otherwise it counts as powered if either the
        // "system" or the "recording" boolean is true.
        CompoundTag tag = itemStack.m_41783_();
        return tag != null && (tag.m_128471_("system") || tag.m_128471_("recording"));
    }

    private void visualsHelper() {
        this.m_9236_();
    }


    private void goToPlayer() {
        // The flag is cleared before the checks, so a request blocked by m_5912_(), by the
        // navigation's m_26572_(), or by behavior 3 is dropped rather than retried. The target
        // comes from the three stored integer coordinates, and the path uses a value of 1.
        this.f_19804_.m_135381_(GO_TO_PLAYER, false);
        if (this.m_5912_() || this.f_21344_.m_26572_() || this.f_19804_.m_135370_(BEHAVIOR) == 3) {
            return;
        } else {
            int x = this.f_19804_.m_135370_(GO_TO_PLAYER_X);
            int y = this.f_19804_.m_135370_(GO_TO_PLAYER_Y);
            int z = this.f_19804_.m_135370_(GO_TO_PLAYER_Z);
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            Path path = this.f_21344_.m_7864_(pos, 1);
            this.f_21344_.m_26536_(path, 1);
        }
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pose) {
        // Scaling by 1 returns the parent's dimensions unchanged for every pose.
        return super.m_6972_(pose).m_20388_(1f);
    }

    /**
     * Has no body.
     */
    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        // awareAI compares against this 0.3 for f_22279_ and raises it to 0.4. Changing the value
        // here disables that raise unless awareAI is changed too.
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 250);
        builder = builder.m_22268_(Attributes.f_22284_, 3);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 25);
        builder = builder.m_22268_(Attributes.f_22278_, 10.0);
        return builder;
    }

    private PlayState movement(AnimationState animationState) {
        // Drives the loop controller only while no one-shot name is set. Near-zero limb swing
        // while not moving plays "Strange Still", m_20142_() plays "Walk" at double speed, and
        // anything else plays "Strange Walk" at normal speed.
        if (setAnimationText.equals("empty")) {
            if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15F && animationState.getLimbSwingAmount() < 0.15F) {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Strange Still"));
            }
            if (this.m_20142_()) {
                animationState.setControllerSpeed(2F);
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
            }
            animationState.setControllerSpeed(1F);
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("Strange Walk"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Holds the one-shot name seen on the previous setPredicate call, so a change of name can be
     * detected and the controller reset.
     */
    String prevAnim = "empty";

    private PlayState setPredicate(AnimationState event) {
        // Starts the named animation when the name differs from the previous one, or when the
        // controller has stopped with a name still set. A new name forces a reset first so it
        // plays from its start. Once the controller reports STOPPED, the name goes back to "empty"
        // and the movement controller takes over again.
        if ((!setAnimationText.equals("empty") && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) || (!setAnimationText.equals(prevAnim) && !setAnimationText.equals("empty"))) {
            if (!setAnimationText.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(setAnimationText));
            if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
                setAnimationText = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (setAnimationText.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }
        prevAnim = setAnimationText;
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use a 4-tick transition. "movement" handles looping locomotion and
        // "set" handles one-shot actions, both through the shared setAnimationText.
        data.add(new AnimationController<>(this, "movement", 4, this::movement));
        data.add(new AnimationController<>(this, "set", 4, this::setPredicate));
    }

    /**
     * One GeckoLib instance cache per entity, built from this instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
