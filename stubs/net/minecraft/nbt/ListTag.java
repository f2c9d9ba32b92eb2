// Stand-in for the host (net.minecraft.nbt), written for this project.
package net.minecraft.nbt;

import java.util.ArrayList;

/** A list of NBT values (numbers, strings, arrays, compounds, lists). */
public class ListTag extends ArrayList<Object> implements Tag {
    public ListTag m_6426_() { ListTag l = new ListTag(); for (Object o : this) l.add(CompoundTag.copy(o)); return l; }
}
