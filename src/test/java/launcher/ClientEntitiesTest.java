package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.EntitiesClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.glitches.Glitch101Entity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

/** The client keeps its own copy of each server entity: same id and UUID, ticked on the client, gone with the entity. */
class ClientEntitiesTest {
    @Test
    void copyRunsTheClientSideCode() throws Exception {
        Launcher g = Game.get();
        ServerPlayer p = g.player;
        Glitch101Entity[] e = new Glitch101Entity[1];
        g.onServer(() -> {
            p.m_21153_(20);
            p.m_9236_().m_6443_(Entity.class, null, x -> !(x instanceof Player)).forEach(Entity::m_146870_);
            e[0] = FindMeEntities.GLITCH_101.get().m_20615_(p.m_9236_());
            e[0].m_6021_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_());
            e[0].m_20088_().m_135381_(Glitch101Entity.HUNT, true);
            p.m_9236_().m_7967_(e[0]);
        });
        EntitiesClientVariables.invaildPlayerMeter = 5;
        PlayerClientVariables.EYERUS_VISUAL = 0; // else the client tick stops at the screen shake's GLFW call (no native library here)
        Game.ticks(1);
        Entity c = g.mc.level.entities.stream().filter(x -> x.m_19879_() == e[0].m_19879_()).findFirst().orElseThrow();
        assertNotSame(e[0], c);
        assertEquals(e[0].m_20149_(), c.m_20149_());
        assertTrue(c.m_20088_().m_135370_(Glitch101Entity.HUNT));
        // Only the copy's hunt (its player on a client level) moves the meter; the server's leaves it.
        assertNotEquals(5, EntitiesClientVariables.invaildPlayerMeter);
        g.onServer(e[0]::m_146870_);
        Game.ticks(1);
        assertTrue(c.m_213877_() && !g.mc.level.entities.contains(c));
    }
}
