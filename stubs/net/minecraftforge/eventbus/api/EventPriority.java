// Stand-in for the host (net.minecraftforge.eventbus.api), written for this project.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
