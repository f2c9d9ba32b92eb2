/*
 * Turns the player's gaze when played: toward another nearby player, toward a nearby listed
 * entity, or else toward a random far point. playEvent needs a non-null m_7654_(). It tries the
 * two targeted cases in order, each with its own roll of Mth.m_216271_ over 1 and 3. The
 * player-to-player case also needs m_129792_() to be false. Both searches use a box from
 * AABB.m_165882_ around the player with 50 on each axis and stop at the first match.
 * listOfAnomalies supplies the classes that LookAtUs matches.
 */
package find.me.find_me.events.entities;

import find.me.find_me.api.event.Event;
import find.me.find_me.entities.fakers.FakeTreeEntity;
import find.me.find_me.entities.glitches.BitDestroyerEntity;
import find.me.find_me.entities.glitches.Glitch101Entity;
import find.me.find_me.entities.glitches.UnknownEntity;
import find.me.find_me.entities.others.ScarecrowEntity;
import find.me.find_me.entities.players.TheDeadEntity;
import find.me.find_me.entities.players.TheNightmareEntity;
import find.me.find_me.entities.specials.SteeleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LookAtUsEvent extends Event {
    public LookAtUsEvent(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        // Returns with no gaze change at all when m_7654_() is null, so the look-away fallback is
        // skipped as well.
        if (world.m_7654_() == null) return;
        // The two rolls are independent. If the first roll succeeds but m_129792_() is true, the
        // second roll still gets its chance.
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1 && !Objects.requireNonNull(world.m_7654_()).m_129792_()) {
            LookAtEachother(player, world);
            // Returns even when the helper finds no target, so the look-away below runs only when
            // both rolls fail.
            return;
        } else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
            LookAtUs(player, world);
            return;
        }

        // if all else fails look away
        double randomX = Mth.m_216263_(RandomSource.m_216327_(), -1000, 1000);
        double randomY = Mth.m_216263_(RandomSource.m_216327_(), -64, 64);
        double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -1000, 1000);
        // The target is offset by up to 1000 on x and z and up to 64 on y from m_20186_() +
        // m_20192_(), and m_7618_ with the EYES anchor is aimed at it.
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_() + randomX, player.m_20186_() + player.m_20192_() + randomY, player.m_20189_() + randomZ));
    }

    private static void LookAtEachother(Player player, LevelAccessor world) {
        // Returns where world.m_5776_() is true, so this case acts only on the other side;
        // LookAtUs has no such check.
        if (world.m_5776_()) return;
        List<Player> players = world.m_6443_(
                Player.class,
                AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 50d, 50d, 50d),
                (e) -> true
        );
        // The search can include the player itself, so entries equal to player are skipped. The
        // first other player in list order is used, and the two are turned to face each other. If
        // only the player is found, the loop ends with no change.
        if (!players.isEmpty()) {
            int count = 0;
            do {
                var countPlayer = players.get(count);
                if (countPlayer != player) {
                    player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(countPlayer.m_20185_(), countPlayer.m_20186_() + countPlayer.m_20192_(), countPlayer.m_20189_()));
                    countPlayer.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()));
                    return;
                }
                ++count;
            } while(count < players.size());
        }
    }

    private static void LookAtUs(Player player, LevelAccessor world) {
        List<Entity> anomalies = world.m_6443_(
                Entity.class,
                AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 50d, 50d, 50d),
                (e) -> true
        );
        if (!anomalies.isEmpty()) {
            int count = 0;
            // Matching uses contains(getClass()), an exact class comparison, so a subclass of a
            // listed type does not count. The first matching entity in the search order wins.
            List<Class<?>> anomalyList = listOfAnomalies();
            do {
                var entity = anomalies.get(count);
                if (anomalyList.contains(entity.getClass())) {
                    player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_()));
                    return;
                }
                ++count;
            } while(count < anomalies.size());
        }
    }

    /**
     * Builds a new list on each call. Its order does not decide the target, because the loop
     * follows the order of the found entities.
     */
    private static List<Class<?>> listOfAnomalies() {
        List<Class<?>> anomalies = new ArrayList<>();

        anomalies.add(UnknownEntity.class);
        anomalies.add(FakeTreeEntity.class);
        anomalies.add(BitDestroyerEntity.class);
        anomalies.add(TheNightmareEntity.class);
        anomalies.add(Glitch101Entity.class);
        anomalies.add(ScarecrowEntity.class);
        anomalies.add(TheDeadEntity.class);
        anomalies.add(SteeleEntity.class);

        return anomalies;
    }
}
