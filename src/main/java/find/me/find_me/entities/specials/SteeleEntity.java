/*
 * A hostile mob runs one of three synced behaviour modes once m_45930_ finds a player within range
 * 120: roaming toward random spots with a player near them (1), stalking the player and fleeing
 * when spotted (2), or a caught sequence (3). Synced entity data holds all mode state, with TIMER
 * counting toward self-removal, VOICELINETIMER pacing a giggle, SEEN guarding the flee path, and
 * PLAYERCAUGHT counting the caught sequence. That sequence ends by taking items, moving the player
 * to the surface and queueing removal. Spawning is allowed only at y 45 or below, with no other
 * SteeleEntity nearby. Two GeckoLib controllers split looping walk clips from one-shot clips named
 * by setAnimationText.
 */
package find.me.find_me.entities.specials;

import find.me.find_me.Find_me;
import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.events.not_events.FixEffectsEvent;
import find.me.find_me.overlays.TextOverlay;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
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

public class SteeleEntity extends FindMeEntity {
    /**
     * Counts updates in which m_142582_ fails for the nearest player, and the mob removes itself
     * on the server side once it reaches 2400.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Advanced on about one update in three by a random roll from 1 to 3, and reset to 0 when it
     * reaches 600 and a voice line plays.
     */
    public static final EntityDataAccessor<Integer> VOICELINETIMER = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Mode selector, where 1 roams, 2 stalks and 3 runs the caught sequence. Modes 1 and 2 are
     * picked at random when data is defined, and 3 is set once a player comes within range 2.
     */
    public static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set by hideCheck when a flee path is started. While it is true, both findPlayer and
     * catchPlayerOffGuard start no new path.
     */
    public static final EntityDataAccessor<Boolean> SEEN = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts caught-sequence updates, and at 20 the theft runs and the count returns to 0.
     */
    public static final EntityDataAccessor<Integer> PLAYERCAUGHT = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set once the theft has run, after which playerCaught no longer counts or pins the player.
     */
    public static final EntityDataAccessor<Boolean> STOLESTUFF = SynchedEntityData.m_135353_(SteeleEntity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public SteeleEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FindMeEntities.STEELE.get(), world);
    }
    public SteeleEntity(EntityType<SteeleEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        m_21557_(false);
        m_21530_();
        m_274367_(0.6f);
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // ANIMATION and TEXTURE are not declared in this class but are defined here alongside its
        // own keys.
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "anomaly_15");
        this.f_19804_.m_135372_(TIMER, 0);
        this.f_19804_.m_135372_(VOICELINETIMER, 0);
        // Each new entity draws its mode here, and a saved "Behavior" value replaces it when the
        // tag is read.
        this.f_19804_.m_135372_(BEHAVIOR, Mth.m_216271_(RandomSource.m_216327_(), 1, 2));
        this.f_19804_.m_135372_(SEEN, false);
        this.f_19804_.m_135372_(PLAYERCAUGHT, 0);
        this.f_19804_.m_135372_(STOLESTUFF, false);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Both overrides only delegate, so this goal behaves like the plain target goal at
        // priority 1.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_();
            }
            @Override
            public boolean m_8045_() {
                return super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.85, true) {
            @Override
            protected double m_6639_(@NotNull LivingEntity entity) {
                // Reach is own width squared plus the target's width, so with both widths 0.6 it
                // is 0.36 + 0.6 = 0.96.
                return (double)(this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
            }
        });
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }
    public static boolean canSpawn(EntityType<SteeleEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Both the standard mob spawn check and spawnStuff's height, chance and single-instance
        // rules must pass.
        return Mob.m_217057_(type, level, spawnType, pos, random) && SteeleEntity.spawnStuff(level, pos);
    }
    @Nullable
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        return spawn;
    }
    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        // Behavior and TIMER are written here, so VOICELINETIMER, SEEN, PLAYERCAUGHT and
        // STOLESTUFF are not part of the saved tag.
        compound.m_128405_("Behavior", this.f_19804_.m_135370_(BEHAVIOR));
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }
    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // Behavior is restored only when the key exists, so an older tag without it keeps the mode
        // drawn in m_8097_.
        if (compound.m_128441_("Behavior")) this.f_19804_.m_135381_(BEHAVIOR, compound.m_128451_("Behavior"));
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }
    @Override
    public void m_6075_() {
        super.m_6075_();
        // The timer is read once here, so the increment below is based on this value.
        int timer = this.f_19804_.m_135370_(TIMER);
        Entity entity = this;
        LevelAccessor world = entity.m_9236_();
        Player player = world.m_45930_(this, 120);
        // With no player in range, nothing below runs, so every timer and mode stays frozen.
        if (player == null) return;
        if(timer >= 2400) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }
            return;
        } else {
            if(!this.m_142582_(player)) {
                this.f_19804_.m_135381_(TIMER, timer + 1);
            }
        }
        // A player within range 2 who passes m_142582_ triggers the caught animation and mode 3 at
        // once.
        if((world.m_45930_(this, 2) != null)) {
            if (this.m_142582_(player)) {
                this.setAnimationText = "Caught_Player";
                this.f_19804_.m_135381_(BEHAVIOR, 3);
            }
        }
        if (this.m_20069_()) {
            // Pushes the mob up by 0.75 and forward by a quarter of its look vector when m_20069_
            // is true.
            this.m_5997_(this.m_20154_().f_82479_ * 0.25, 0.75, this.m_20154_().f_82481_ * 0.25);
        }
        if(this.f_19804_.m_135370_(VOICELINETIMER) >= 600) {
            this.playVoiceLine(world);
            this.f_19804_.m_135381_(VOICELINETIMER, 0);
        } else {
            // Because the counter only rises when the roll is 1, reaching 600 takes about 1800
            // updates on average.
            if(Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
                this.f_19804_.m_135381_(VOICELINETIMER, this.f_19804_.m_135370_(VOICELINETIMER) + 1);
            }
        }
        // A player above y 45 makes the mob remove itself, matching the height limit in
        // spawnStuff.
        if(player.m_20186_() > 45) {
            if (!world.m_5776_()) {
                this.m_146870_();
            }
            return;
        }
        // The first switch to mode 3 stops the giggle sound for all players through a server
        // command, and the != 3 guard keeps it from repeating. If the check above already set mode
        // 3 in this same update, this block is skipped.
        if(world.m_45930_(this, 2) != null && this.f_19804_.m_135370_(BEHAVIOR) != 3) {
            this.f_19804_.m_135381_(BEHAVIOR, 3);
            if (world instanceof ServerLevel serverLevel) {
                // The command runs from the mob's position with permission level 4 and an empty
                // name.
                serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), "stopsound @a * find_me:giggle_1");
            }
        }
        if(this.f_19804_.m_135370_(BEHAVIOR) == 1) {
            this.findPlayer(player, world);
        } else if(this.f_19804_.m_135370_(BEHAVIOR) == 2) {
            this.catchPlayerOffGuard(player, world);
        } else if(this.f_19804_.m_135370_(BEHAVIOR) == 3) {
            this.playerCaught(player, world);
        }
        this.m_6210_();
    }
    /**
     * Starts a path only when m_26572_ is false, SEEN is false and no player is within range 7.
     */
    private void findPlayer(Player player, LevelAccessor world) {
        if(!this.f_21344_.m_26572_() && !this.f_19804_.m_135370_(SEEN) && world.m_45930_(this, 7) == null) {
            int count = 0;
            int randomX;
            int randomZ;
            // Pick a random offset that has a player near it, falling back to the player's own position
            while(true) {
                randomX = Mth.m_216271_(RandomSource.m_216327_(), -50, 50);
                randomZ = Mth.m_216271_(RandomSource.m_216327_(), -50, 50);
                // The offset is accepted when m_45941_ finds a player near that point, and it is
                // then turned into absolute coordinates by adding the mob's position.
                if(world.m_45941_(TargetingConditions.f_26872_, this.m_20185_() + randomX, this.m_20186_(), this.m_20189_() + randomZ) != null) {
                    randomX += (int) this.m_20185_();
                    randomZ += (int) this.m_20189_();
                    break;
                }
                // After 100 misses, the player's own x and z are used as the target.
                if(count >= 100) {
                    randomX = (int) player.m_20185_();
                    randomZ = (int) player.m_20189_();
                    break;
                }
                count++;
            }
            int randomY = (int) this.m_20186_();
            count = 0;
            // Steps the target y one block toward the player's y until the block there passes
            // m_60795_. For example, starting at y 30 with the player at y 20 it tries 29, then
            // 28, and so on. After 50 steps it falls back to the mob's own y.
            while (!world.m_8055_(BlockPos.m_274561_(randomX, randomY, randomZ)).m_60795_()) {
                if (randomY < player.m_20186_()) {
                    randomY = randomY + 1;
                } else if (randomY > player.m_20186_()) {
                    randomY = randomY - 1;
                }
                if (count >= 50) {
                    randomY = (int) this.m_20186_();
                    break;
                }
                count++;
            }
            BlockPos blockPos = BlockPos.m_274561_(randomX, randomY, randomZ);
            Path path = this.f_21344_.m_7864_(blockPos, 1);
            this.m_21573_().m_26536_(path, 1.25);
        }
    }
    /**
     * hideCheck runs first, so a SEEN set in this update already blocks the stalking path below.
     */
    private void catchPlayerOffGuard(Player player, LevelAccessor world) {
        this.hideCheck(player, world);
        if(!this.f_21344_.m_26572_() && !this.f_19804_.m_135370_(SEEN) && world.m_45930_(this, 7) == null) {
            BlockPos blockPos = BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            Path path = this.f_21344_.m_7864_(blockPos, 1);
            // Stalking moves at 0.65, slower than roaming at 1.25 or fleeing at 1.35.
            this.m_21573_().m_26536_(path, 0.65f);
        }
    }
    private void hideCheck(Player player, LevelAccessor world) {
        // Fleeing starts only when m_142582_ succeeds and no player is within range 10, so a
        // player who is close does not trigger it.
        boolean flee = this.m_142582_(player) && world.m_45930_(this, 10) == null;
        if(flee && !this.f_19804_.m_135370_(SEEN)) {
            int count = 0;
            this.f_19804_.m_135381_(SEEN, true);
            // Flee to a random spot with no player near it, settled onto the ground
            while(true) {
                // Draws offsets from -75 to 75 and accepts one when m_148352_ finds no player near
                // it, or after 100 misses.
                int randomX = Mth.m_216271_(RandomSource.m_216327_(), -75, 75);
                int randomZ = Mth.m_216271_(RandomSource.m_216327_(), -75, 75);
                if(world.m_45941_(TargetingConditions.m_148352_(), this.m_20185_() + randomX, this.m_20186_(), this.m_20189_() + randomZ) == null || count >= 100) {
                    int randomY = (int) this.m_20186_();
                    count = 0;
                    // Settles y onto the top of a solid column. While the block passes m_60795_ it
                    // steps down, and when the block below fails it steps back up and stops. For
                    // example, passing blocks from 40 down to 37 with 36 failing end at 37. A
                    // failing start block moves y up instead, and 50 steps fall back to the mob's
                    // y.
                    while (true) {
                        if(world.m_8055_(BlockPos.m_274561_(randomX, randomY, randomZ)).m_60795_()) {
                            randomY--;
                            if(!world.m_8055_(BlockPos.m_274561_(randomX, randomY, randomZ)).m_60795_()) {
                                randomY++;
                                break;
                            }
                        } else {
                            randomY++;
                        }
                        if(count >= 50) {
                            randomY = (int) this.m_20186_();
                            break;
                        }
                        count++;
                    }
                    BlockPos blockPos = BlockPos.m_274561_(randomX, randomY, randomZ);
                    Path path = this.f_21344_.m_7864_(blockPos, 1);
                    this.m_21573_().m_26536_(path, 1.35);
                    break;
                }
                count = count + 1;
            }
        }
        // SEEN is cleared on the first later call where m_26572_ is false.
        if (this.f_19804_.m_135370_(SEEN) && !this.f_21344_.m_26572_()) {
            this.f_19804_.m_135381_(SEEN, false);
        }
    }
    private void playVoiceLine(LevelAccessor world) {
        {
            SoundEvent soundEvent = null;
            // Only mode 1 has a voice line, and other modes play nothing when the timer fills.
            if (this.f_19804_.m_135370_(BEHAVIOR) == 1) {
                soundEvent = FindMeSounds.GIGGLE_1.get();
            }
            if (soundEvent != null)
                world.m_5594_(null, this.m_20183_(), soundEvent, SoundSource.HOSTILE, 4, 1);
        }
    }
    private void stealStuff(Player player, LevelAccessor world) {
        int count = -1;
        List<Item> itemList = this.stealItemList();
        // Because count starts at -1 and is raised before use, slots 0 through 35 are visited, 36
        // in all.
        do {
            count++;
            // A slot is taken when its item is in the list, or in every slot when
            // world.m_6106_().m_5466_() is true.
            if(itemList.contains(player.m_150109_().m_8020_(count).m_41720_()) || world.m_6106_().m_5466_()) {
                ItemStack newItemStack = player.m_150109_().m_8020_(count);
                int itemAmount = player.m_150109_().m_8020_(count).m_41613_();
                removeItemAmount(player, world, newItemStack, itemAmount, Mth.m_216271_(RandomSource.m_216327_(), 2, 4));
            }
        }
        while (count < 35);
    }
    private void removeItemAmount(Player player, LevelAccessor world, ItemStack itemStack, int itemAmount, int stealAmount) {
        if (itemStack != null && !world.m_5776_()) {
            // The divisor is at least 2, so no division by zero can occur. For example, 10 items
            // with divisor 3 round to 3, and 1 item with divisor 4 rounds to 0.
            int steal = Math.round((float) itemAmount / stealAmount);
            // When the difficulty id is 3 or more, the whole stack amount is removed instead of
            // the divided share.
            if (world.m_6106_().m_5472_().m_19028_() >= 3) {
                // Items are matched by item type through the predicate, not by slot.
                player.m_150109_().m_36022_(p -> itemStack.m_41720_() == p.m_41720_(), itemAmount, player.f_36095_.m_39730_());
            } else {
                player.m_150109_().m_36022_(p -> itemStack.m_41720_() == p.m_41720_(), steal, player.f_36095_.m_39730_());
            }
        }
    }
    private void playerCaught(Player player, LevelAccessor world) {
        // The caught sequence lasts 20 updates before the theft and exit steps run once.
        if(this.f_19804_.m_135370_(PLAYERCAUGHT) >= 20) {
            this.f_19804_.m_135381_(PLAYERCAUGHT, 0);
            if(world.m_5776_()) {
                // The overlay field is only written on the client side, while the theft below only
                // runs on the server side.
                TextOverlay.blackOpacity = 265;
            }
            // STOLESTUFF is set before the theft, so the else branch below stops counting
            // afterwards.
            this.f_19804_.m_135381_(STOLESTUFF, true);
            if (!player.m_9236_().m_5776_()) {
                this.stealStuff(player, world);
            }
            Event event = new FixEffectsEvent("fix_effects", 0, 7);
            Event.sendEvent(player, event);
            // Moves the player to the heightmap top at their own x and z, found from the floored
            // coordinates.
            player.m_6021_(player.m_20185_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20189_())), player.m_20189_());
            // Removal is handed to Find_me.queue with 3 instead of happening in this update.
            Find_me.queue(3, this::m_146870_);
        } else {
            if (!this.f_19804_.m_135370_(STOLESTUFF)) {
                this.f_19804_.m_135381_(PLAYERCAUGHT, this.f_19804_.m_135370_(PLAYERCAUGHT) + 1);
                // Turns the player's eyes toward a point 1.25 times this mob's eye height above
                // its feet, then places the player 1.25 blocks along the mob's look vector and
                // 0.75 up.
                player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(this.m_20185_(), this.m_20186_() + this.m_20192_() * 1.25, this.m_20189_()));
                player.m_6021_(this.m_20185_() + this.m_20154_().m_7096_() * 1.25, this.m_20186_() + 0.75, this.m_20189_() + this.m_20154_().m_7094_() * 1.25);
            }
        }
    }
    private List<Item> stealItemList() {
        // A new list of seven items is built on each call, and stealStuff checks every slot
        // against it.
        List<Item> items = new ArrayList<>();
        items.add(Items.f_151050_);
        items.add(Items.f_151051_);
        items.add(Items.f_151053_);
        items.add(Items.f_42415_);
        items.add(Items.f_42451_);
        items.add(Items.f_42616_);
        items.add(Items.f_42413_);
        return items;
    }
    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        // Scaling by 1.0 keeps the dimensions from the superclass unchanged.
        return super.m_6972_(pose).m_20388_(1.0f);
    }
    public static void init() {}
    public static boolean spawnStuff(LevelAccessor world, BlockPos pos) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // onlyOne is true when no SteeleEntity lies in a 350-by-350-by-350 box built around pos.
        boolean onlyOne = world.m_6443_(SteeleEntity.class, AABB.m_165882_(new Vec3(x, y, z), 350, 350, 350), e -> true).isEmpty();
        // Spawning needs y at or below 45 and a random draw from 0 to 35 no greater than
        // overallMultipler. With a multiplier of 3.5, only draws in the lowest tenth of that range
        // pass.
        if(y <= 45 && Mth.m_216263_(RandomSource.m_216327_(), 0, 35) <= EntityChecksAPI.overallMultipler()) return onlyOne;
        return false;
    }
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 60);
        builder = builder.m_22268_(Attributes.f_22284_, 52);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 22);
        builder = builder.m_22268_(Attributes.f_22278_, 1);
        return builder;
    }
    @Override
    public PlayState idle(AnimationState animationState) {
        // Walk and idle clips play only while no one-shot clip is pending in setAnimationText.
        if(this.setAnimationText.equals("empty")) {
            if (!animationState.isMoving() && animationState.getLimbSwingAmount() > -0.15F && animationState.getLimbSwingAmount() < 0.15F)
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            // When m_20142_ is true the controller runs at 2.0, otherwise at 1.35.
            if (this.m_20142_()) animationState.setControllerSpeed(2.0f);
            else animationState.setControllerSpeed(1.35f);
            // Modes 1 and 2 pick Walk_1 or Walk_2, and mode 3 reuses Walk_2.
            if(this.f_19804_.m_135370_(BEHAVIOR) < 3) return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk_" + this.f_19804_.m_135370_(BEHAVIOR)));
            else return animationState.setAndContinue(RawAnimation.begin().thenLoop("Walk_2"));
        }
        return PlayState.CONTINUE;
    }
    /**
     * Holds the clip name seen on the previous call so a new name can force a reset.
     */
    String prevAnim = "empty";
    private PlayState setPredicate(AnimationState event) {
        // && binds tighter than ||, so a clip plays when a pending name exists and the controller
        // has STOPPED, or when the pending name differs from prevAnim.
        if(!this.setAnimationText.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !this.setAnimationText.equals(this.prevAnim) && !this.setAnimationText.equals("empty")) {
            if(!this.setAnimationText.equals(this.prevAnim)) event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.setAnimationText));
            // Once the one-shot clip has stopped, the name returns to "empty" so the idle
            // controller takes over again.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.setAnimationText = "empty";
                event.getController().forceAnimationReset();
            }
        } else if(this.setAnimationText.equals("empty")) {
            this.prevAnim = "empty";
            return PlayState.STOP;
        }
        this.prevAnim = this.setAnimationText;
        return PlayState.CONTINUE;
    }
    @Override
    public String getSyncedAnimation() {
        // Returns the synced ANIMATION string, which is separate from the local setAnimationText
        // used by setPredicate.
        return this.f_19804_.m_135370_(ANIMATION);
    }
    @Override
    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use a transition length of 4.
        data.add(new AnimationController<>(this, "idle", 4, this::idle));
        data.add(new AnimationController<>(this, "set", 4, this::setPredicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
