/*
 * Shows the entry maker screen: a background texture, four labels, a small text box for the slot
 * number to delete, and two buttons. The position comes from static CreateEntryMenu fields, and
 * the widgets are put into the static guistate map shared with CreateEntryMenu, where the delete
 * code looks up "text:delete". The create button reads the two menu slots, runs
 * CreateEntryButtonNetwork.handleButtonAction locally and also sends a CreateEntryButtonNetwork
 * message to the server. The delete button does the same with DeleteEntryButtonNetwork. m_7856_
 * creates the text box, and m_88315_, m_7933_ and m_6574_ all dereference it, so they rely on
 * m_7856_ having run first.
 */
package find.me.find_me.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import find.me.find_me.network.CreateEntryButtonNetwork;
import find.me.find_me.network.DeleteEntryButtonNetwork;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.world.gui.CreateEntryMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CreateEntryScreen extends AbstractContainerScreen<CreateEntryMenu> {
	/**
	 * Static and shared with CreateEntryMenu, so each m_7856_ call overwrites the previous widgets
	 * under the same keys.
	 */
	private final static HashMap<String, Object> guistate = CreateEntryMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox delete;
	Button create_entry;
	Button delete_entry;

	public CreateEntryScreen(CreateEntryMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		// Unlike world and entity, the position comes from static CreateEntryMenu fields, not from
		// the container instance.
		this.x = CreateEntryMenu.blockX;
		this.y = CreateEntryMenu.blockY;
		this.z = CreateEntryMenu.blockZ;
		this.entity = container.entity;
		// These two values are passed at m_7286_ as both the drawn size and the texture size of
		// the background.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("find_me:textures/screens/create_entry_gui.png");

	@Override
	public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The box is drawn here explicitly; m_7856_ registers it with m_7787_, while the buttons
		// use m_142416_.
		this.delete.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the escape key
		if (key == 256) {
			// requireNonNull throws if f_96541_ is null instead of failing later.
			Objects.requireNonNull(this.f_96541_).f_91074_.m_6915_();
			return true;
		}
		// While the box reports m_93696_, key events go to it and its result is returned without
		// reaching super.
		if (this.delete.m_93696_())
			return this.delete.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The text is captured before super and written back to this.delete afterwards, so a typed
		// slot number survives this call.
		String deleteValue = this.delete.m_94155_();
        super.m_6574_(minecraft, width, height);

        this.delete.m_94144_(deleteValue);
    }

	@Override
	protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.entry_maker.title_gui"), 54, -10, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.entry_maker.sound_recording"), 63, 15, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.entry_maker.photograph"), 88, 42, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.entry_maker.delete"), 15, 27, -16777216, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();

		// Both overrides keep the hint in step with the content: shown when the box is empty,
		// cleared with null once text exists.
		delete = new EditBox(this.f_96547_, this.f_97735_ + 15, this.f_97736_ + 38, 18, 18, Component.m_237115_("gui.entry_maker.delete")) {
			@Override
			public void m_94164_(@NotNull String text) {
				super.m_94164_(text);
				if (m_94155_().isEmpty()) {
					m_94167_(Component.m_237113_(Component.m_237115_("gui.entry_maker.delete_suggestions").getString()).getString());
				} else {
					m_94167_(null);
				}
			}

			@Override
			public void m_94192_(int pos) {
				super.m_94192_(pos);
				if (m_94155_().isEmpty()) {
					m_94167_(Component.m_237113_(Component.m_237115_("gui.entry_maker.delete_suggestions").getString()).getString());
				} else {
					m_94167_(null);
				}
			}
		};
		// The box starts empty, so the hint is set once here before any edit triggers the
		// overrides.
		delete.m_94167_(Component.m_237113_(Component.m_237115_("gui.entry_maker.delete_suggestions").getString()).getString());
		delete.m_94199_(2);
		// CreateEntryLeave.entryDelete looks this key up in the map it receives to read the slot
		// number.
		guistate.put("text:delete", delete);
		this.m_7787_(this.delete);

		create_entry = Button.m_253074_(Component.m_237115_("gui.entry_maker.create"), e -> {
			ItemStack slot1;
			// The slots are taken from f_36096_ only if it is a Supplier whose value is a Map;
			// entries 0 and 1 are cast to Slot, and anything else falls back to
			// ItemStack.f_41583_.
			if (this.entity.f_36096_ instanceof Supplier supplier && supplier.get() instanceof Map stringObjectMap) {
				slot1 = ((Slot) stringObjectMap.get(0)).m_7993_();
			} else {
				slot1 = ItemStack.f_41583_;
			}

			ItemStack slot2;
			if (this.entity.f_36096_ instanceof Supplier supplier && supplier.get() instanceof Map stringObjectMap) {
				slot2 = ((Slot) stringObjectMap.get(1)).m_7993_();
			} else {
				slot2 = ItemStack.f_41583_;
			}

			// The local call runs first with the same id 0, coordinates and stacks that are then
			// sent in the message.
			CreateEntryButtonNetwork.handleButtonAction(entity, 0, x, y, z, slot1, slot2);
			NetworkHandler.INSTANCE.sendToServer(new CreateEntryButtonNetwork(0, x, y, z, slot1, slot2));
		}).m_252987_(this.f_97735_+15, this.f_97736_+59, 87, 20).m_253136_();
		guistate.put("button:create_entry", create_entry);
		this.m_142416_(create_entry);

		delete_entry = Button.m_253074_(Component.m_237115_("gui.entry_maker.delete_button"), e -> {
			DeleteEntryButtonNetwork.handleButtonAction(entity, 1, x, y, z);
			NetworkHandler.INSTANCE.sendToServer(new DeleteEntryButtonNetwork(1, x, y, z));
		}).m_252987_(this.f_97735_+15+18+3, this.f_97736_+38, 43, 18).m_253136_();
		guistate.put("button:delete_entry", delete_entry);
		this.m_142416_(delete_entry);
	}
}
