// Stand-in for the host (net.minecraft.client.gui.components), written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ImageButton extends Button {
    public ImageButton(int x, int y, int w, int h, Component message, OnPress onPress) { super(x, y, w, h, message, onPress); }
}
