// Stand-in for the host (net.minecraft.tags), written for this project.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** A named tag with its members (bound by whoever loads tag data). */
public class TagKey<T> {
    public final ResourceLocation location; public final Set<T> values = new HashSet<>();
    public TagKey(ResourceLocation location) { this.location = location; }
}
