/*
 * Types one events command as Dev and expects both its chat echo and the client-side heartbeat
 * sound in the captured output.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void aCommandTypedByDevPlaysTheEventOnBothSides() throws Exception {
        String out = Game.type("/find_me events @a find_me:heartbeat");
        assertTrue(out.contains("[chat Dev] "), out);
        assertTrue(out.contains("[sound client] find_me:heartbeat"), out);
    }
}
