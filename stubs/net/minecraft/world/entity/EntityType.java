// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player", Builder.<net.minecraft.world.entity.player.Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6f, 1.8f));
    private final EntityFactory<T> factory;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
    public final MobCategory category;
    public final boolean fireImmune;
    private final EntityDimensions dimensions;

    EntityType(EntityFactory<T> factory, BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory, MobCategory category, boolean fireImmune, EntityDimensions dimensions) {
        this.factory = factory; this.clientFactory = clientFactory; this.category = category; this.fireImmune = fireImmune; this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return BuiltInRegistries.f_256780_.register("minecraft:" + id, builder.m_20712_(id));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return BuiltInRegistries.f_256780_.m_7981_(type); }

    public String m_147048_() { return m_20613_(this).m_135815_(); }
    public String toShortString() { return m_147048_(); }
    public String m_20675_() { ResourceLocation k = m_20613_(this); return "entity." + k.m_135827_() + "." + k.m_135815_(); }
    @Override public String toString() { return m_20675_(); }
    public EntityDimensions m_20680_() { return dimensions; }
    public float getHeight() { return dimensions.f_20378_; }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) { return clientFactory != null ? clientFactory.apply(packet, level) : m_20615_(level); }

    /** Creates the entity at the block's bottom centre, lets a mob finish its spawn, and adds it to the level (none for a type that creates nothing, as the player's). */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = m_20615_(level);
        if (e == null) return null;
        e.m_20343_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // Difficulty is passed as null here; the game passes the level's difficulty at the
        // entity's position.
        if (e instanceof Mob mob) mob.m_6518_(level, null, reason, null, null);
        level.m_7967_(e);
        return e;
    }

    /** The type is raw so that a constructor reference fixes T, as the callers write Builder.m_20704_(X::new, ...). */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
        private boolean fireImmune;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6f, 1.8f);

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        /**
         * These three setters ignore their argument, while Forge's builder stores each for client
         * tracking and updates.
         */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean b) { return this; }
        public Builder<T> setTrackingRange(int range) { return this; }
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { clientFactory = f; return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        /**
         * The id is ignored here; the game's build uses it to fetch a data-fixer type for saved
         * entities.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, clientFactory, category, fireImmune, dimensions); }
    }
}
