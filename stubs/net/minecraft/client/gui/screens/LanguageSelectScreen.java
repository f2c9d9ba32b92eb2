// Stand-in for the host (net.minecraft.client.gui.screens), written for this project.
package net.minecraft.client.gui.screens;

public class LanguageSelectScreen {
}
