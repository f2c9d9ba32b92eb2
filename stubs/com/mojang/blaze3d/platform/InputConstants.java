// Stand-in for the host (com.mojang.blaze3d.platform), written for this project.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** Keys currently held down (GLFW key codes). */
    public static final Set<Integer> DOWN = new HashSet<>();

    public static boolean m_84830_(long window, int key) { return DOWN.contains(key); }
    public static Key m_84827_(int key, int scancode) { return new Key(key); }

    public record Key(int value) {}
}
