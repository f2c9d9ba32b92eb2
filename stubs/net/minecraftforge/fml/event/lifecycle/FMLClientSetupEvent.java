// Stand-in for the host (net.minecraftforge.fml.event.lifecycle), written for this project.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Setup runs on the main thread here, so queued work runs at once. */
public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
