/*
 * Holds an entity type with its spawn chance and optional unlock and entry ids, and decides
 * through extraCondition whether a spawn may go ahead. The base decision reads a per-entity AI
 * slot from the shared world variables, and subclasses override extraCondition to add to that
 * check or replace it.
 */
package find.me.find_me.entities.conditions;

import find.me.find_me.data.FindMeVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;

public class EntityCondition
{
    private final EntityType<?> entityType;
    private final float spawningChance;
    private boolean checkedUnlock = false;
    public String unlockID = "";
    private double entryChance = -1D;
    public String entryID = "";
    public EntityCondition(EntityType<?> entityType, float spawningChance)
    {
        this.entityType = entityType;
        this.spawningChance = spawningChance;
    }
    public EntityCondition(EntityType<?> entityType, float spawningChance, String entryID)
    {
        this.entityType = entityType;
        this.spawningChance = spawningChance;
        this.entryID = entryID;
        // reset runs after the fields are set so an override can read them; the two-argument
        // constructor never calls it.
        reset();
    }
    public EntityCondition(EntityType<?> entityType, float spawningChance, String unlockID, String entryID)
    {
        this.entityType = entityType;
        this.spawningChance = spawningChance;
        this.unlockID = unlockID;
        this.entryID = entryID;
        reset();
    }
    public void reset()
    {
    }

    // Entities without an AI slot always pass; otherwise the slot value sets the odds (20 = always, 0 = never)
    public boolean extraCondition(LevelAccessor world, BlockPos pos, int id)
    {
        // An id past the end of the slot array has no setting, so the check is skipped.
        if ((FindMeVariables.WorldVariables.EntitiesAI.length - 1) < id) {
            return true;
        }
        if ((FindMeVariables.WorldVariables.EntitiesAI[id] != 0) && (FindMeVariables.WorldVariables.EntitiesAI[id] != 20)) {
            // Draws a whole number from the slot value up to 20 inclusive and passes only on 20,
            // so a slot of 15 gives six outcomes and a 1 in 6 chance.
            return Mth.m_216271_(RandomSource.m_216327_(), FindMeVariables.WorldVariables.EntitiesAI[id], 20) == 20;
        } else if (FindMeVariables.WorldVariables.EntitiesAI[id] == 20) {
            return true;
        }
        return false;
    }

    public float getSpawningChance()
    {
        return spawningChance;
    }

    public EntityType<?> getEntityType()
    {
        return entityType;
    }
}
