// Stand-in for the host (net.minecraftforge.common.capabilities), written for this project.
package net.minecraftforge.common.capabilities;

/** One per type name; CapabilityManager hands out the same instance for each name. */
public class Capability<T> {
    private final String name;
    boolean registered;
    Capability(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isRegistered() { return registered; }
}
