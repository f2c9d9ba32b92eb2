// Stand-in for the host (net.minecraftforge.common.capabilities), written for this project.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.LazyOptional;

/** A capability provider attached to an object, saved with it. */
public interface ICapabilitySerializable<T extends Tag> {
    <C> LazyOptional<C> getCapability(Capability<C> cap, Direction side);
    T serializeNBT();
    void deserializeNBT(T nbt);
}
