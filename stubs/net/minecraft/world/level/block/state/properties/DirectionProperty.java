// Stand-in for the host (net.minecraft.world.level.block.state.properties), written for this project.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    DirectionProperty(String name, List<Direction> values) { super(name, values); }
    public static DirectionProperty m_156949_(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
}
