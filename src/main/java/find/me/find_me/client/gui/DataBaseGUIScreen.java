/*
 * Shows the data base screen: six entry buttons, two media buttons and the selected entry's
 * details, drawn from public static fields. Each button only calls
 * DataBaseButtonNetwork.handleButtonAction with an index (0 to 5 for entries, 6 for the photo, 7
 * for the sound recording) and the stored position; nothing is sent from this class. m_280003_
 * reads typeText, descriptionText, photoEntityText, codeNameText, stars and mismatch on every
 * draw, so a change to them shows on the next frame. The escape key clears the four text fields.
 */
package find.me.find_me.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import find.me.find_me.network.DataBaseButtonNetwork;
import find.me.find_me.world.gui.DataBaseGUIMenu;

import java.util.HashMap;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DataBaseGUIScreen extends AbstractContainerScreen<DataBaseGUIMenu> {
    private final static HashMap<String, Object> guistate = DataBaseGUIMenu.guistate;
	private final Level world;
    private final int x, y, z;
    private final Player entity;
    /**
     * Static, so these values outlive any one screen instance; escape resets the four strings, but
     * stars and mismatch keep their values.
     */
    public static String typeText = "";
    public static String descriptionText = "";
    public static String photoEntityText = "";
    public static String codeNameText = "";
    public static double stars = 0;
    public static boolean mismatch = false;
	Button button_entry_0;
	Button button_entry_1;
	Button button_entry_2;
	Button button_entry_3;
	Button button_entry_4;
	Button button_entry_5;
	Button button_photo;

	public DataBaseGUIScreen(DataBaseGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 280 is wider than the 176 of the entry maker screen, which leaves room for the button
		// column at x offset 218.
		this.f_97726_ = 280;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("find_me:textures/screens/blank_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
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
			Objects.requireNonNull(this.f_96541_).f_91074_.m_6915_();
			// Clearing after the close call means the next screen opens blank until the fields are
			// set again.
			typeText = "";
			descriptionText = "";
			photoEntityText = "";
			codeNameText = "";
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The description heading appears only once a type is set.
		String description = "";
		if (!Objects.equals(typeText, "")) {
			description = Component.m_237115_("gui.data_base.description").getString();
		}

		// A mismatch replaces the whole normal view, including the stars, and the early return
		// skips the regular labels.
		if (mismatch) {
			mismatchDetected(guiGraphics);
			return;
		}

		guiGraphics.m_280056_(this.f_96547_, typeText, 110, 30, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, description, 4, 20, -12829636, false);
		// Description text wraps at 95 pixels and the code name at 105, so long text grows
		// downward, not sideways.
		guiGraphics.m_280554_(this.f_96547_, FormattedText.m_130775_(descriptionText), 4, 30, 95, -12829636);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.data_base.title_gui"), 170, 5, -12829636, false);

		guiGraphics.m_280056_(this.f_96547_, photoEntityText, 110, 108, -12829636, false);

		guiGraphics.m_280554_(this.f_96547_, FormattedText.m_130775_(codeNameText), 110, 40, 105, -12829636);

		// Without a type, no stars are drawn at all.
		if (Objects.equals(typeText, "")) return;

		// Each star is lit (1) or empty (0) depending on the rating
		int[] frame_number = {0, 0, 0};
		// The thresholds are >= 3, > 1.8 and > 0.5: stars 2.0 gives {1,1,0}, 1.8 gives {1,0,0},
		// 0.5 gives {0,0,0}, and 3.0 lights all three.
		if (stars >= 3) {
			frame_number[2] = 1;
		}
		if (stars > 1.8) {
			frame_number[1] = 1;
		}
		if (stars > 0.5) {
			frame_number[0] = 1;
		}

		for (int i = 0; i < 3; i++) {
			// Stars sit at x 12, 44 and 76, each 16 by 16, and use star_gui_0 or star_gui_1
			// according to the frame value.
			guiGraphics.m_280163_(ResourceLocation.parse("find_me:textures/screens/star_gui_" + frame_number[i] + ".png"), 12+(32*i), 138, 0, 0, 16, 16, 16, 16);
		}
	}

	/**
	 * Draws fixed mismatch labels in the same positions as the normal view and always three empty
	 * stars, whatever stars holds.
	 */
	private void mismatchDetected(GuiGraphics guiGraphics) {
		guiGraphics.m_280056_(this.f_96547_, Component.m_237115_("gui.data_base.mismatch").getString(), 110, 30, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, Component.m_237115_("gui.data_base.missing_description").getString(), 4, 20, -12829636, false);

		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.data_base.title_gui"), 170, 5, -12829636, false);

		guiGraphics.m_280056_(this.f_96547_, Component.m_237115_("gui.data_base.photo_entity").getString() + Component.m_237115_("gui.data_base.mismatched").getString(), 110, 108, -12829636, false);

		guiGraphics.m_280056_(this.f_96547_, Component.m_237115_("gui.data_base.code_name").getString() + Component.m_237115_("gui.data_base.mismatched").getString(), 110, 40, -12829636, false);

		for (int i = 0; i < 3; i++) {
			guiGraphics.m_280163_(ResourceLocation.parse("find_me:textures/screens/star_gui_0.png"), 12+(32*i), 138, 0, 0, 16, 16, 16, 16);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();

		// Buttons sit 20 pixels apart from y offset 28 to 128; the labels count entry_1 to entry_6
		// while the index passed counts 0 to 5.
		button_entry_0 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_1"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+28, 52, 13).m_253136_();
		guistate.put("button:button_entry_0", button_entry_0);
		this.m_142416_(button_entry_0);

		button_entry_1 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_2"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+48, 52, 13).m_253136_();
		guistate.put("button:button_entry_1", button_entry_1);
		this.m_142416_(button_entry_1);

		button_entry_2 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_3"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+68, 52, 13).m_253136_();
		guistate.put("button:button_entry_2", button_entry_2);
		this.m_142416_(button_entry_2);

		button_entry_3 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_4"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+88, 52, 13).m_253136_();
		guistate.put("button:button_entry_3", button_entry_3);
		this.m_142416_(button_entry_3);

		button_entry_4 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_5"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+108, 52, 13).m_253136_();
		guistate.put("button:button_entry_4", button_entry_4);
		this.m_142416_(button_entry_4);

		button_entry_5 = Button.m_253074_(Component.m_237115_("gui.data_base.entry_6"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_+218, this.f_97736_+128, 52, 13).m_253136_();
		guistate.put("button:button_entry_5", button_entry_5);
		this.m_142416_(button_entry_5);

		// Index 6 is the photo action, placed below the sound recording button.
		button_photo = Button.m_253074_(Component.m_237115_("gui.data_base.photo_button"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_+110, this.f_97736_+118, 72, 20).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.data_base.photo_button.tooltip"))).m_253136_();
		guistate.put("button:button_photo", button_photo);
		this.m_142416_(button_photo);

		// button_photo is reassigned here and ends up holding the sound recording button, while
		// guistate keeps each button under its own key.
		button_photo = Button.m_253074_(Component.m_237115_("gui.data_base.sound_recording"), e -> {
			DataBaseButtonNetwork.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_+110, this.f_97736_+82, 72, 20).m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.data_base.sound_recording.tooltip"))).m_253136_();
		guistate.put("button:button_sound_recording", button_photo);
		this.m_142416_(button_photo);
	}
}
