/*
 * Tracks a player's score, deaths and rank. On the server, changeScore appends a record to the
 * world progression file's other_data string. Both change methods then update Stats (slot 0 is
 * score, slot 2 is deaths) inside a task given to Find_me.queue, sync, and send a ScorePacket to
 * that player. The client-only methods play feedback sounds and grade the score against a target
 * built from maxDay and the summed EntitiesAIMax values.
 */
package find.me.find_me.api.systems;

import find.me.find_me.Find_me;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ScorePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

public class ScoreSystem {
    /**
     * Plays at the player's position only on this client, at volume 5 with a pitch from 0.9 to
     * 1.1; a false argument switches to the mistake sound.
     */
    @OnlyIn(Dist.CLIENT)
    public static void makeScoreSound(boolean good) {
        if (Minecraft.getInstance().player != null) {
            SoundEvent sound = FindMeSounds.SCORE_ADDED.get();
            if (!good) sound = FindMeSounds.MISTAKE_MADE.get();

            Minecraft.getInstance().player.level().playLocalSound(Minecraft.getInstance().player.blockPosition(), sound, SoundSource.PLAYERS, 5, Mth.nextFloat(RandomSource.create(), 0.9f, 1.1f), true);
        }
    }

    public static void changeScore(ServerPlayer serverPlayer, int score) {
        // Each call appends "*" + score + "_" + game time to the stored other_data string, so
        // score 10 at game time 5000 adds *10_5000.
        WorldProgressionFile.setWorldProgressionValueString("other_data", WorldProgressionFile.checkWorldProgressionString(serverPlayer.getServer(),"other_data") + "*" + score + "_" + serverPlayer.level().getGameTime(), serverPlayer.getServer());

        FindMePlayerVariables.PlayerVariables playerVar = serverPlayer.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        // playerVar is fetched now and captured by the task. The stat change, sync and packet run
        // inside the task passed to Find_me.queue, while the record above is written directly.
        Find_me.queue(2, () -> {
            playerVar.Stats[0] += score;
            playerVar.syncPlayerVariables(serverPlayer);
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ScorePacket(score, false));
        });
    }

    public static void changeDeaths(ServerPlayer serverPlayer) {
        FindMePlayerVariables.PlayerVariables playerVar = serverPlayer.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        Find_me.queue(2, () -> {
            playerVar.Stats[2] += 1;
            playerVar.syncPlayerVariables(serverPlayer);
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ScorePacket(1, true));
        });
    }

    /**
     * Ranks are multiples of eachRank. additional is the EntitiesAIMax sum divided by 20 in
     * integer math, and eachRank = maxDay * 1000 * additional / 10. With maxDay 5 and a sum of 100
     * that is 5 * 1000 * 5 / 10 = 2500, so S needs 12500 and P also needs zero deaths. A sum under
     * 20 makes every threshold 0, giving P or S to any non-negative score.
     */
    @OnlyIn(Dist.CLIENT)
    public static String getRank() {
        FindMePlayerVariables.PlayerVariables playerVar = Minecraft.getInstance().player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        int additional= 0;
        for(int aiMax : FindMeVariables.WorldVariables.EntitiesAIMax) {
            additional += aiMax;
        }

        additional = additional/20;

        int eachRank = WorldProgressionFile.checkWorldProgressionNumber(Minecraft.getInstance().player.getServer(),"maxDay").intValue()*1000*additional/10;
        if (playerVar.Stats[0] >= eachRank*5 && playerVar.Stats[2] == 0) return "P";
        if (playerVar.Stats[0] >= eachRank*5) return "S";
        if (playerVar.Stats[0] >= eachRank*4) return "A";
        if (playerVar.Stats[0] >= eachRank*3) return "B";
        if (playerVar.Stats[0] >= eachRank*2) return "C";
        if (playerVar.Stats[0] >= eachRank) return "D";
        return "F";
    }
}
