/*
 * Spawns an invisible mob in the find_me:help biome that places a tree structure where it stands
 * and then raises itself onto it. canSpawn admits it rarely and only away from players;
 * finalizeSpawn (m_6518_) discards it near the nearest player's base, the player or their respawn
 * point, and otherwise places the structure. Each tick it counts watched time in the synced, saved
 * TIMER, and when nobody is near, nobody looks, or the limit is reached, deleteTree clears the
 * structure and the entity removes itself.
 */
package find.me.find_me.entities.fakers;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.misc.PlaceStructureAPI;
import find.me.find_me.api.systems.LocateBaseSystem;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.FindMeEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;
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

public class FakeTreeEntity extends FindMeEntity
{
    /**
     * Ticks the entity has stayed alive while watched; synced to clients and saved under the Timer
     * key.
     */
    public static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(FakeTreeEntity.class, EntityDataSerializers.f_135028_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FakeTreeEntity(PlayMessages.SpawnEntity packet, Level world)
    {
        this(FindMeEntities.FAKE_TREE.get(), world);
    }

    public FakeTreeEntity(EntityType<FakeTreeEntity> type, Level world)
    {
        super(type, world);
        // Step height 0.6, no experience on death, AI left on, and marked persistent so normal
        // despawning never removes it; removal is handled in the tick method instead.
        this.m_274367_(0.6f);
        this.f_21364_ = 0;
        this.m_21557_(false);
        this.m_21530_();
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Synced keys must be defined here before any get or set; ANIMATION and TEXTURE come from
        // the parent class and get string defaults.
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "anomaly_1");
        this.f_19804_.m_135372_(TIMER, 0);
    }

    @Override
    protected void m_8099_()
    {
        super.m_8099_();
    }

    public static boolean canSpawn(EntityType<FakeTreeEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random)
    {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        // Vanilla mob spawn rules run first, so the biome, player, liquid and random checks in
        // spawnStuff only run when they pass.
        return Mob.m_217057_(type, level, spawnType, pos, random) && spawnStuff(level,pos);
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor world, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag)
    {
        var spawn = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // Snaps the entity onto the highest motion-blocking block in its column, ignoring leaves,
        // before the distance checks use its position.
        this.m_6021_(this.m_20185_(),world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())),this.m_20189_());
        // Only a player within 350 blocks counts; with none, the entity is kept as spawned and no
        // structure is placed.
        Player player = world.m_45930_(this, 350);

        if (player != null)
        {
            // The array is read as the base's x, y, z; with no base, only a ServerPlayer can lead
            // to placement and any other player discards the entity.
            long[] base = LocateBaseSystem.GetLocationOfBase(player);

            if (base != null)
            {
                double x = base[0];
                double y = base[1];
                double z = base[2];
                BlockPos dest = BlockPos.m_274561_(x, y, z);
                // Only plant the tree away from both the player's base and the player
                if (!m_20183_().m_123314_(dest, 35) && !m_20183_().m_123314_(player.m_20183_(), 35))
                {
                    // Both distances are strict: the base and the player must each be 35 or more
                    // blocks away, so a base 30 blocks away discards the entity.
                    PlantTree(player, world);
                } else m_146870_();
            } else if (player instanceof ServerPlayer serverPlayer)
            {
                // Within 20 blocks of the respawn point the entity is discarded; a player with no
                // respawn point always gets the tree.
                if (serverPlayer.m_8961_() != null)
                {
                    if (m_20183_().m_123314_(serverPlayer.m_8961_(), 20)) m_146870_();
                    else
                    {
                        // The structure's origin sits two blocks back on x and z at surface
                        // height, and the entity is raised six blocks, the depth deleteTree's fill
                        // box later reaches back down.
                        PlaceStructureAPI.PlaceStructure("tree", false, this.m_20185_() - 2, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_() - 2, world);
                        this.m_6021_(this.m_20185_(), this.m_20186_()+6, this.m_20189_());
                    }
                } else
                {
                    PlaceStructureAPI.PlaceStructure("tree", false, this.m_20185_() - 2, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_() - 2, world);
                    this.m_6021_(this.m_20185_(), this.m_20186_()+6, this.m_20189_());
                }
            } else m_146870_();
        }
        return spawn;
    }

    /**
     * Applies the respawn-point rule for the case where a base was found: discard within 20 blocks
     * of it or for a non-server player, else place the tree and raise the entity six blocks.
     */
    private void PlantTree(Player player, LevelAccessor world)
    {
        if (player instanceof ServerPlayer serverPlayer)
        {
            if (serverPlayer.m_8961_() != null)
            {
                if (m_20183_().m_123314_(serverPlayer.m_8961_(), 20)) m_146870_();
                else
                {
                    PlaceStructureAPI.PlaceStructure("tree", false, this.m_20185_() - 2, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_() - 2, world);
                    this.m_6021_(this.m_20185_(), this.m_20186_()+6, this.m_20189_());
                }
            } else
            {
                PlaceStructureAPI.PlaceStructure("tree", false, this.m_20185_() - 2, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20189_())), this.m_20189_() - 2, world);
                this.m_6021_(this.m_20185_(), this.m_20186_()+6, this.m_20189_());
            }
        } else m_146870_();
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound)
    {
        super.m_7380_(compound);
        compound.m_128405_("Timer", this.f_19804_.m_135370_(TIMER));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound)
    {
        super.m_7378_(compound);
        // A tag without Timer reads as 0, restarting the count.
        this.f_19804_.m_135381_(TIMER, compound.m_128451_("Timer"));
    }

    @Override
    public void m_6075_()
    {
        super.m_6075_();
        int timer = this.f_19804_.m_135370_(TIMER);
        Entity entity = this;

        LevelAccessor world = entity.m_9236_();
        Player player = world.m_45930_(entity, 250);

        if (!m_20145_()) m_6842_(true);

        if (player == null)
        {
            // Block edits and removal happen only on the server; the client just returns.
            if (!world.m_5776_())
            {
                deleteTree(world, this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.m_146870_();
            }
            return;
        }

        // A player within 3 blocks removes the entity at once without calling deleteTree, so the
        // placed structure stays.
        if (world.m_45930_(entity, 3) != null && !world.m_5776_())
        {
            this.m_146870_();
            return;
        }

        // On the server the timer advances only while the player has the entity on screen and
        // fewer than 3600 ticks (three minutes at 20 ticks per second) have passed; looking away
        // or reaching the limit clears the tree and removes the entity, while the client always
        // advances its own copy.
        if ((timer < 3600 && EntityChecksAPI.isThisOnScreen(this, player)) || world.m_5776_()) this.f_19804_.m_135381_(TIMER, timer + 1);
        else
        {
            deleteTree(world, this.m_20185_(), this.m_20186_(), this.m_20189_());
            this.m_146870_();
            return;
        }
        this.m_6210_();
    }

    // Clears the placed tree structure below the entity
    private static void deleteTree(LevelAccessor world, double x, double y, double z)
    {
        // Only a ServerLevel has a server to run the command on; other levels do nothing.
        if (world instanceof ServerLevel serverLevel)
        {
            // Clears only when the block just below the entity is Blocks.f_50050_, then fills a 5
            // by 7 by 5 box with air at permission level 4: for an entity at y 70 it spans y 64 to
            // 70 and two blocks either side on x and z.
            if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() == Blocks.f_50050_) serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), "fill ~-2 ~-6 ~-2 ~2 ~ ~2 minecraft:air");
        }
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose)
    {
        return super.m_6972_(pose).m_20388_(1);
    }

    /**
     * Left empty so the entity does not push nearby entities.
     */
    @Override
    protected void m_6138_()
    {
    }

    public static void init()
    {
    }

    private static boolean spawnStuff(LevelAccessor world, BlockPos pos)
    {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // Fails at once outside the find_me:help biome, before any player lookup.
        if (!world.m_204166_(new BlockPos(x, y, z)).m_203373_(ResourceLocation.parse("find_me:help"))) return false;
        Player closest = world.m_45924_(x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z, 56, true);
        // Needs no player within 56 blocks of the column's surface point and a non-liquid block at
        // the top of the column, so trees never start on water or lava.
        if (closest == null && !(world.m_8055_(BlockPos.m_274561_(x, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1, z)).m_60734_() instanceof LiquidBlock))
        {
            // Draws 1 to 225 inclusive, so a qualifying spot spawns one time in 225.
            return Mth.m_216271_(RandomSource.m_216327_(), 1, 225) == 1;
        }
        return false;
    }
    
    public static AttributeSupplier.Builder createAttributes()
    {
        // Zero movement speed and attack damage leave the entity immobile and harmless; it has 20
        // health, no armour, 16 follow range and knockback resistance 10.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 20D);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0.0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        builder = builder.m_22268_(Attributes.f_22278_, 10);
        return builder;
    }

    @Override
    public PlayState idle(AnimationState event)
    {
        // IdleGlitch loops only when the inherited setAnimationText is "empty"; any other value
        // continues whatever is already playing.
        if ((setAnimationText).equals("empty"))
        {
            return event.setAndContinue(RawAnimation.begin().thenLoop("IdleGlitch"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data)
    {

        // One controller named idle, blending over 4 ticks between animations, with idle picking
        // the animation.
        data.add(new AnimationController<>(this, "idle", 4, this::idle));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
}
