// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    public boolean f_20911_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22115_(); }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public boolean m_21224_() { return health <= 0; }

    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_.m_5776_() || m_213877_() || m_21224_()) return false;
        // The whole amount lands, with none of the armour, invulnerability ticks or knockback that
        // the game's damage handling applies.
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** Dead mobs leave the level; a dead player stays (a server player respawns). */
    public void m_6667_(DamageSource source) { m_146870_(); }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19853_.m_5776_()) return;
        for (MobEffectInstance e : new ArrayList<>(effects.values())) if (!e.tick(this)) m_21195_(e.m_19544_());
    }

    public boolean m_7292_(MobEffectInstance e) {
        // A new instance replaces the current one outright; the game merges it into the active
        // instance, keeping the higher amplifier or the longer duration.
        MobEffectInstance old = effects.put(e.m_19544_(), e);
        if (old != null) old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        e.m_19544_().m_6385_(this, attributes, e.m_19564_());
        if (this instanceof Player p && !f_19853_.m_5776_()) System.out.println("[effect " + p.m_36316_().getName() + "] +" + e.m_19544_() + " " + e.m_19557_());
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance e = effects.remove(effect);
        if (e == null) return false;
        effect.m_6386_(this, attributes, e.m_19564_());
        if (this instanceof Player p && !f_19853_.m_5776_()) System.out.println("[effect " + p.m_36316_().getName() + "] -" + effect);
        return true;
    }

    public boolean m_21219_() {
        boolean any = false;
        for (MobEffect e : new ArrayList<>(effects.keySet())) any |= m_21195_(e);
        return any;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }

    /** Sight is blocked by any non-air block between the eyes, up to 128 blocks. */
    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != f_19853_) return false;
        double ax = m_20185_(), ay = m_20188_(), az = m_20189_(), dx = e.m_20185_() - ax, dy = e.m_20188_() - ay, dz = e.m_20189_() - az;
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (d > 128) return false;
        for (double t = 0.5; t < d; t += 0.25) {
            BlockPos p = BlockPos.m_274561_(ax + dx * t / d, ay + dy * t / d, az + dz * t / d);
            if (!f_19853_.m_8055_(p).m_60795_()) return false;
        }
        return true;
    }

    /**
     * Gives 1 or 0 from the flag and ignores partialTick; the game interpolates the swing.
     */
    public float m_21324_(float partialTick) { return f_20911_ ? 1 : 0; }
    protected void m_6138_() {}
    public boolean m_6128_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    @Override public boolean m_6094_() { return true; }
}
