/*
 * Keeps the inherited AI-slot spawn check, passing entity type, chance and entry id to the base.
 */
package find.me.find_me.entities.conditions;

import net.minecraft.world.entity.EntityType;

public class BitDestroyerConditions extends EntityCondition {
    public BitDestroyerConditions(EntityType<?> entityType, float spawningChance, String entryID)
    {
        super(entityType, spawningChance, entryID);
    }
}
