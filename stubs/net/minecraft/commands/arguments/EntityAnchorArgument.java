// Stand-in for the host (net.minecraft.commands.arguments), written for this project.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor { FEET, EYES }
}
