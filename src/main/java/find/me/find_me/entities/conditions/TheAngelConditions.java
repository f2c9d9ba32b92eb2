/*
 * Hands its entity type, chance, unlock id and entry id to EntityCondition unchanged and overrides
 * no check.
 */
package find.me.find_me.entities.conditions;

import net.minecraft.world.entity.EntityType;

//Uses the base condition
public class TheAngelConditions extends EntityCondition
{
    public TheAngelConditions(EntityType<?> entityType, float chance, String unlockID, String entryID)
    {
        super(entityType, chance, unlockID, entryID);
    }
}
