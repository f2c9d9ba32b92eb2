// Stand-in for the host (net.minecraft.world.entity.player), written for this project.
package net.minecraft.world.entity.player;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final AttributeSupplier ATTRIBUTES = LivingEntity.m_21183_().m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1).m_22265_();
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData food = new FoodData();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    protected GameType gameType = GameType.SURVIVAL;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        // Makes the game's offline-player id for this name; the game's own player is given a
        // profile instead.
        profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        uuid = profile.getId();
        f_36096_ = f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
    }

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return food; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public ItemStack m_21205_() { return inventory.m_36056_(); }
    public ItemStack m_21206_() { return inventory.offhand.get(0); }
    @Override public Component m_5446_() { return Component.m_237113_(profile.getName()); }
    public String m_6302_() { return profile.getName(); }
    public boolean m_7578_() { return false; }
    public void m_6915_() { f_36096_ = f_36095_; }
    /**
     * Exhaustion is added on the client too, where the game adds it only on the server.
     */
    public void m_36399_(float exhaustion) { if (!abilities.invulnerable) food.m_38703_(exhaustion); }
    public boolean m_7500_() { return gameType == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameType == GameType.SPECTATOR; }

    /**
     * Prints the message, where the game's base player ignores it.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + (actionBar ? "actionbar " : "chat ") + profile.getName() + "] " + message.getString());
    }

    /** Sets the game mode and the abilities that come with it. */
    public void setGameType(GameType type) {
        gameType = type;
        abilities.invulnerable = abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        // A spectator's flying is kept as it was, where the game sets it.
        abilities.flying &= abilities.mayfly;
        abilities.instabuild = type == GameType.CREATIVE;
        abilities.mayBuild = type == GameType.SURVIVAL || type == GameType.CREATIVE;
    }

    /**
     * Even damage that bypasses invulnerability in the game is refused.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { return !abilities.invulnerable && super.m_6469_(source, amount); }

    /**
     * Death does nothing here, unlike in the game.
     */
    @Override
    public void m_6667_(DamageSource source) {}

    /** Forge's capabilities of the player (its item handler among them in the game): those attached to it. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return super.getCapability(cap, side); }

    /** How charged an attack is: the stand-in's player swings at no mob, so always full. */
    public float m_36403_(float partialTick) { return 1.0F; }

    /** The move the player's input asks for each tick: the launcher's player moves only by teleports and commands. */
    public void m_7023_(Vec3 travel) {}

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        m_7023_(Vec3.f_82478_);
        cooldowns.cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.cooldowns.values().removeIf(ticks -> ticks <= 0);
        if (!f_19853_.m_5776_()) food.tick();
        // Only main slots tick; the game also ticks armour and offhand items.
        for (int i = 0; i < inventory.items.size(); i++) { ItemStack s = inventory.items.get(i); if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_19853_, this, i, i == inventory.selected); }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public static class GameProfile {
        private final UUID id;
        private final String name;
        public GameProfile(UUID id, String name) { this.id = id; this.name = name; }
        public UUID getId() { return id; }
        public String getName() { return name; }
    }

    public static class FoodData {
        private int food = 20;
        private float saturation = 5, exhaustion;
        public int m_38702_() { return food; }
        public void m_38705_(int f) { food = f; }
        public float m_38722_() { return saturation; }
        public void m_38717_(float s) { saturation = s; }
        public float m_150380_() { return exhaustion; }
        public void m_150378_(float e) { exhaustion = e; }
        public void m_38703_(float e) { exhaustion = Math.min(exhaustion + e, 40); }

        /** Spends exhaustion: four points take one from saturation, or from food when none is left. */
        void tick() {
            // No healing or starving follows, unlike the game's food tick.
            if (exhaustion <= 4) return;
            exhaustion -= 4;
            if (saturation > 0) saturation = Math.max(saturation - 1, 0); else food = Math.max(food - 1, 0);
        }
    }

    public static class ItemCooldowns {
        final Map<Item, Integer> cooldowns = new HashMap<>();
        public void m_41524_(Item item, int ticks) { cooldowns.put(item, ticks); }
        public boolean m_41519_(Item item) { return cooldowns.containsKey(item); }
    }
}
