// Stand-in for the host (net.minecraft.world.level.block.state.properties), written for this project.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    BooleanProperty(String name) { super(name, List.of(true, false)); }
    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }
}
