// Stand-in for the host (net.minecraft.world.damagesource), written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct;

    public DamageSource(Holder<DamageType> type) { this(type, null); }

    public DamageSource(Holder<DamageType> type, Entity direct) { this.type = type; this.direct = direct; }

    public Entity m_7640_() { return direct; }

    /**
     * Gives the bare msgId; Minecraft's gives "DamageSource (msgId)".
     */
    public String toString() { return type.get().msgId(); }
}
