// Stand-in for the host (net.minecraft.tags), written for this project.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_271540_ = new TagKey<>(ResourceLocation.parse("tools"));
}
