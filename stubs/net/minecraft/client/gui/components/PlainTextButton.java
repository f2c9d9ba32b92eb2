// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class PlainTextButton extends Button {
    public PlainTextButton(int x, int y, int w, int h, Component message, OnPress onPress, Font font) { super(x, y, w, h, message, onPress); }
}
