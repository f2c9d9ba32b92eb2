// Stand-in for the host (com.mojang.blaze3d.platform), written for this project.
package com.mojang.blaze3d.platform;

public enum IconSet { RELEASE }
