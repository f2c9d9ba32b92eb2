/*
 * Builds a fresh mutable list of three entity types, resolving each holder with get() on every
 * call, so callers may edit their copy freely.
 */
package find.me.find_me.registry;

import find.me.find_me.data.entities.FindMeEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;

public class FindMeEntityRegistries {

    public static List<EntityType<?>> replacements() {
        return new ArrayList<>(List.of(
                FindMeEntities.REPLACEMENT_CIRCLE.get(),
                FindMeEntities.REPLACEMENT_ID_1.get(),
                FindMeEntities.REPLACEMENT_ID_3.get()
        ));
    }

}
