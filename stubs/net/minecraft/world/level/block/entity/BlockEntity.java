// Stand-in for the host (net.minecraft.world.level.block.entity), written for this project.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;

/** Data kept at a block position, with Forge's persistent data. */
public class BlockEntity {
    final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    protected Level f_58857_;
    BlockState state;
    final CompoundTag persistentData = new CompoundTag(), clientData = new CompoundTag();

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; this.state = state; }
    public void m_155250_(BlockState s) { state = s; }
    public void m_142339_(Level level) { f_58857_ = level; }
    // The client's copy of a block entity keeps its own persistent data: the host never sends it.
    public CompoundTag getPersistentData() { return Thread.currentThread().getThreadGroup() == SidedThreadGroups.CLIENT ? clientData : persistentData; }
    public void m_6596_() {}
    public boolean m_7531_(int id, int param) { return false; }
}
