// Stand-in for the host (net.minecraft.world.entity.ai.attributes), written for this project.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only seven of the game's attributes, at their game defaults.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20), f_22277_ = new Attribute("generic.follow_range", 32),
            f_22278_ = new Attribute("generic.knockback_resistance", 0), f_22279_ = new Attribute("generic.movement_speed", 0.7),
            f_22281_ = new Attribute("generic.attack_damage", 2), f_22284_ = new Attribute("generic.armor", 0),
            f_22288_ = new Attribute("horse.jump_strength", 0.7);
}
