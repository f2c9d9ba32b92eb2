/*
 * Alters how a server player sleeps and dies. When startSleeping ends, a sleep handler is called
 * and the player takes a small amount of damage. During die, a hook placed before the getTeam call
 * stores the damage source and writes the player's progress values to a world progression file.
 * Three argument modifiers then replace the broadcast death message. The stored damage source is
 * the state these share: message rewriting reads it, so it must already have been set earlier in
 * the same die call.
 */
package find.me.find_me.mixins.server.player;

import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.entities.FindMeEntity;
import find.me.find_me.handlers.NoEepyHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    /**
     * Damage source of the latest death, written by the pre-getTeam hook and read by
     * find_me$getComponent. As a plain field it is null until the first death reaches that hook.
     */
    @Unique private DamageSource find_me$damageSource;

    @Shadow @Final public MinecraftServer f_8924_;

    @Shadow public ServerGamePacketListenerImpl f_8906_;

    @Shadow public abstract ServerLevel m_284548_();

    @Inject(method = "startSleeping", at = @At("TAIL"),cancellable = true)
    private void find_me$checkSleep(@NotNull CallbackInfo callbackInfo)
    {
        ServerPlayer player = (ServerPlayer) (Object) this;

        if (player!=null)
        {
            // The handler runs first, then the player is hit for 0.1 damage. The damage source
            // comes from the m_269111_ chain on the player's level.
            NoEepyHandler.OnSleep(player);
            player.m_6469_(m_284548_().m_269111_().m_269341_(),0.1f);
            callbackInfo.cancel();
        }
    }

    @Inject(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;getTeam()Lnet/minecraft/world/scores/Team;", shift = At.Shift.BEFORE),cancellable = true)
    private void find_me$removeDeathMessage(DamageSource p_36122_, CallbackInfo ci)
    {
        // Stored here because the ModifyArg hooks below only receive the message, not the damage
        // source.
        find_me$damageSource = p_36122_;

        // Values come from the player on this player's own connection. A missing capability falls
        // back to a default PlayerVariables, whose fields are then what gets saved.
        Player player = f_8906_.f_9743_;
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY,null)
                .orElse(new FindMePlayerVariables.PlayerVariables());
        // Seven values are saved under fixed keys, each passed the server of the connection's
        // player. Score is Stats[0], deaths is Stats[2], and base_x, base_y and base_z are BaseXYZ
        // entries 0 to 2.
        WorldProgressionFile.setWorldProgressionValue("offence",playerVar.OffenceNumber,f_8906_.f_9743_.f_8924_);
        WorldProgressionFile.setWorldProgressionValue("defence",playerVar.DefenceNumber,f_8906_.f_9743_.f_8924_);
        WorldProgressionFile.setWorldProgressionValue("score",playerVar.Stats[0],f_8906_.f_9743_.f_8924_);
        WorldProgressionFile.setWorldProgressionValue("deaths",playerVar.Stats[2],f_8906_.f_9743_.f_8924_);

        WorldProgressionFile.setWorldProgressionValue("base_x",playerVar.BaseXYZ[0],f_8906_.f_9743_.f_8924_);
        WorldProgressionFile.setWorldProgressionValue("base_y",playerVar.BaseXYZ[1],f_8906_.f_9743_.f_8924_);
        WorldProgressionFile.setWorldProgressionValue("base_z",playerVar.BaseXYZ[2],f_8906_.f_9743_.f_8924_);
    }

    /**
     * The message is the first argument of broadcastSystemMessage, hence index 0. The two team
     * broadcasts below take the player first, so they use index 1.
     */
    @ModifyArg(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"), index = 0)
    private Component find_me$changeMessage1(Component p_240434_1_)
    {
        return find_me$getComponent(p_240434_1_);
    }

    @ModifyArg(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemToAllExceptTeam(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/network/chat/Component;)V"), index = 1)
    private Component find_me$changeMessage2(Component p_240434_1_)
    {
        return find_me$getComponent(p_240434_1_);
    }

    @ModifyArg(method = "die", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemToTeam(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/network/chat/Component;)V"), index = 1)
    private Component find_me$changeMessage3(Component p_240434_1_)
    {
        return find_me$getComponent(p_240434_1_);
    }

    @Unique
    private Component find_me$getComponent(Component p_240434_1_) {
        // Only deaths whose m_7640_ entity is a FindMeEntity get new text; any other death keeps
        // its original message.
        if (find_me$damageSource.m_7640_() != null && find_me$damageSource.m_7640_() instanceof FindMeEntity) {

            String playerName = f_8906_.f_9743_.m_5446_().getString();
            String entityName = find_me$damageSource.m_7640_().m_5446_().getString();
            // The chosen component is resolved to a string, then "$$" becomes the player's name
            // and "EE" the entity's name. The result is wrapped again through m_237113_. Any other
            // "EE" in the resolved text is replaced as well.
            return Component.m_237113_(find_me$getText(find_me$damageSource.m_7640_(), playerName).getString().replace("$$", playerName).replace("EE", entityName));

        }
        return p_240434_1_;
    }

    @Unique
    private static Component find_me$getText(Entity entity, String playerName)
    {
        // The base key is the entity's display name with spaces turned to underscores and
        // lower-cased. For example, "The Angel" becomes "the_angel", giving keys like
        // "death.attack.the_angel_2".
        String text = entity.m_5446_().getString().replace(" ", "_").toLowerCase();

        // The order of the checks sets priority. A player found in the name map gets their own
        // message when the m_216271_ roll with bounds 0 and 4 returns 1, before any other choice
        // is tried.
        Component person = find_me$checkForTheBoys().get(playerName);
        if (person != null && Mth.m_216271_(entity.m_9236_().m_213780_(), 0, 4) == 1)
        {
            return person;
        }

        // Otherwise, a roll with bounds 0 and 15 returning 1 selects a reference message. Its
        // suffix comes from a third roll with bounds 0 and 6.
        if (Mth.m_216271_(entity.m_9236_().m_213780_(), 0, 15) == 1)
        {
            return Component.m_237115_("death.attack.reference_" + Mth.m_216271_(entity.m_9236_().m_213780_(), 0, 6));
        }

        // An entity whose name equals the translated unknown name borrows glitch_101's name for
        // its key, so the two share messages. Both entries list 3 variations.
        if (Component.m_237115_("entity.find_me.unknown").getString().equals(entity.m_5446_().getString())) {
            text = Component.m_237115_("entity.find_me.glitch_101").getString().replace(" ", "_").toLowerCase();
        }

        // Map keys are names resolved by getString when the map is built, so they match only names
        // resolved the same way. An absent name defaults to 1, which skips the roll and gives
        // suffix _1. A name mapped to 2 instead takes its suffix from a roll with bounds 1 and 2.
        int variations = find_me$getNumberOfVariation().getOrDefault(entity.m_5446_().getString(), 1);
        int variation = 1;

        if(variations != 1) {
            variation = Mth.m_216271_(entity.m_9236_().m_213780_(),1,variations);
        }

        return Component.m_237115_("death.attack." + text + "_" + variation);
    }

    @Unique
    private static @NotNull Map<String, Component> find_me$checkForTheBoys()
    {
        Map<String , Component> map = new HashMap<>();
        map.put("SampleUser01", Component.m_237115_("death.attack.one_last_time"));
        map.put("SampleUser02", Component.m_237115_("death.attack.person_02"));
        map.put("SampleUser03", Component.m_237115_("death.attack.person_03"));
        map.put("SampleUser04", Component.m_237115_("death.attack.person_04"));
        map.put("SampleUser05", Component.m_237115_("death.attack.person_05"));
        map.put("SampleUser06", Component.m_237115_("death.attack.person_06"));
        map.put("SampleUser07", Component.m_237115_("death.attack.person_07"));
        map.put("SampleUser08", Component.m_237115_("death.attack.person_08"));
        map.put("SampleUser09", Component.m_237115_("death.attack.person_09"));
        map.put("SampleUser10", Component.m_237115_("death.attack.person_10"));
        map.put("SampleUser11", Component.m_237115_("death.attack.person_11"));
        map.put("SampleUser12", Component.m_237115_("death.attack.person_12"));
        map.put("SampleUser13", Component.m_237115_("death.attack.person_13"));
        map.put("SampleUser14", Component.m_237115_("death.attack.person_14"));
        map.put("SampleUser15", Component.m_237115_("death.attack.person_15"));
        map.put("SampleUser16", Component.m_237115_("death.attack.person_16"));
        map.put("SampleUser17", Component.m_237115_("death.attack.person_17"));
        map.put("SampleUser18", Component.m_237115_("death.attack.person_18"));
        map.put("SampleUser19", Component.m_237115_("death.attack.person_19"));
        map.put("SampleUser20", Component.m_237115_("death.attack.person_20"));
        map.put("SampleUser21", Component.m_237115_("death.attack.person_21"));
        map.put("SampleUser22", Component.m_237115_("death.attack.person_22"));
        map.put("SampleUser23", Component.m_237115_("death.attack.person_23"));

        return map;
    }

    @Unique
    private static @NotNull Map<String, Integer> find_me$getNumberOfVariation()
    {
        Map<String , Integer> map = new HashMap<>();

        map.put(Component.m_237115_("entity.find_me.the_angel").getString(),2);
        map.put(Component.m_237115_("entity.find_me.replacement_id_1").getString(),3);
        map.put(Component.m_237115_("entity.find_me.replacement_id_3").getString(),2);
        map.put(Component.m_237115_("entity.find_me.glitch_101").getString(),3);
        map.put(Component.m_237115_("entity.find_me.scarecrow").getString(),1);
        map.put(Component.m_237115_("entity.find_me.the_nightmare").getString(),1);
        map.put(Component.m_237115_("entity.find_me.unknown").getString(),3);
        map.put(Component.m_237115_("entity.find_me.the_eyerus").getString(),2);
        map.put(Component.m_237115_("entity.find_me.the_gaper").getString(),2);
        map.put(Component.m_237115_("entity.find_me.bit_destroyer").getString(),1);
        return map;
    }
}
