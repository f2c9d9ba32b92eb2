// Stand-in for the host (net.minecraft.client.gui.screens.inventory), written for this project.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) { super(title); f_97732_ = menu; }
    @Override public void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }
    protected abstract void m_7286_(GuiGraphics g, float pt, int mx, int my);
    protected void m_280003_(GuiGraphics g, int mx, int my) {}
    protected void m_280072_(GuiGraphics g, int mx, int my) {}
    public void m_181908_() {}
    @Override public void m_86600_() { m_181908_(); }
    /**
     * No slots, items or carried stack are drawn here, though the game's container screen draws
     * all of them.
     */
    @Override public void m_88315_(GuiGraphics g, int mx, int my, float pt) { m_7286_(g, pt, mx, my); super.m_88315_(g, mx, my, pt); m_280003_(g, mx, my); }
    @Override public void m_7379_() { f_96541_.f_91074_.m_6915_(); super.m_7379_(); }
}
