// Stand-in for the host (net.minecraftforge.fml.util.thread), written for this project.
package net.minecraftforge.fml.util.thread;

/** The launcher runs each side on a thread of its group. */
public class SidedThreadGroups {
    public static final ThreadGroup CLIENT = new ThreadGroup("CLIENT"), SERVER = new ThreadGroup("SERVER");
}
