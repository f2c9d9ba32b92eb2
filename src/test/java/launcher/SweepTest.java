package launcher;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Faults met while sweeping the running game. */
class SweepTest {
    /** A type that creates nothing (the player's) gives no entity, and EntitySummonAPI skips it instead of failing. */
    @Test void spawningATypeThatCreatesNothingIsSkipped() throws Exception {
        String out = Game.type("/find_me spawning @a minecraft:player");
        assertTrue(out.contains("Trying to spawn player."), out);
        assertFalse(out.contains("unexpected error") || out.contains("[entity +] minecraft:player"), out);
    }
}
