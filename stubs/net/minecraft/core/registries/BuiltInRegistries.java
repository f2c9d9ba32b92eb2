// Stand-in for the host (net.minecraft.core.registries), written for this project.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Every registry by its key; Forge's registries are meant to share these maps. */
public class BuiltInRegistries {
    public static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    public static final Registry<Block> f_256975_ = make("block");
    public static final Registry<Item> f_257033_ = make("item");
    public static final Registry<EntityType<?>> f_256780_ = make(Registries.f_256939_);
    public static final Registry<SoundEvent> f_256894_ = make("sound_event");
    public static final Registry<ParticleType<?>> f_257034_ = make("particle_type");
    public static final Registry<MobEffect> f_256974_ = make("mob_effect");
    public static final Registry<BlockEntityType<?>> f_257049_ = make("block_entity_type");
    public static final Registry<MenuType<?>> f_256818_ = make("menu");
    static { make(Registries.f_279569_); } // creative mode tabs, registered by the mod through its DeferredRegister
    static <T> Registry<T> make(String id) { return make(Registries.<T>key(id)); }
    static <T> Registry<T> make(ResourceKey<Registry<T>> k) { Registry<T> r = new Registry<>(k); ALL.put(k, r); return r; }
}
