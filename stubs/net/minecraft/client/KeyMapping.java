// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only the latest mapping for each key, and setting the state of a key with no mapping does
 * nothing.
 */
public class KeyMapping {
    static final Map<InputConstants.Key, KeyMapping> ALL = new HashMap<>();
    public boolean down;
    public KeyMapping(InputConstants.Key key) { ALL.put(key, this); }
    public static void m_90837_(InputConstants.Key key, boolean down) { KeyMapping m = ALL.get(key); if (m != null) m.down = down; }
}
