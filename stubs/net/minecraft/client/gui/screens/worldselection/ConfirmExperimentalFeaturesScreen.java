// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

public class ConfirmExperimentalFeaturesScreen {
}
