// Stand-in for the host (net.minecraftforge.event), written for this project.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.eventbus.api.Event;

/** Each source hands its packs to the consumer it is given. */
public class AddPackFindersEvent extends Event {
    public final List<Consumer<Consumer<Pack>>> sources = new ArrayList<>();
    public void addRepositorySource(Consumer<Consumer<Pack>> source) { sources.add(source); }
}
