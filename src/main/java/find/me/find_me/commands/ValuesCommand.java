/*
 * Registers the `values` command: it takes a target player, a one-word value name and a float,
 * then runs whichever branch matches the name. The branches read or overwrite shared static world
 * variables and spawn conditions, and most then call syncData for the player's level so the change
 * is pushed out. Each branch is a separate `if` on an exact, case-sensitive string, so a name
 * outside the set does nothing and still returns 0.
 */
package find.me.find_me.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.api.systems.OpenWebsite;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.conditions.UnknownConditions;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ValuesCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only a source that passes the `m_6761_(4)` check may run it; the argument chain is
        // player, then value, then number, and all three are required before `executes` is
        // reached.
        return Commands.m_82127_("values").requires(s -> s.m_6761_(4))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("value", StringArgumentType.word())
                                .then(Commands.m_82129_("number", FloatArgumentType.floatArg())
                                        .executes(arguments -> {
                                            String value = StringArgumentType.getString(arguments, "value");
                                            float number = FloatArgumentType.getFloat(arguments, "number");
                                            ServerPlayer player = EntityArgument.m_91474_(arguments, "player");
                                            if(Objects.equals(value, "chance_anomaly_1")){
                                                // Replaces whatever sits at index 0 of
                                                // EntitySpawning.conditions, passing the typed
                                                // number as the second constructor argument; no sync
                                                // call follows.
                                                EntitySpawning.conditions.set(0, new UnknownConditions(FindMeEntities.UNKNOWN.get(), number, "unknownEntry"));
                                            }
                                            if(Objects.equals(value, "overtime")) {
                                                // The current multiplier is printed to standard
                                                // output before any change, so the log shows the old
                                                // value.
                                                System.out.println("Overtime: " + FindMeVariables.WorldVariables.OverTimeMultipler);
                                                // Only an exact 0 resets the multiplier to 0.99f and
                                                // syncs; any other number just prints.
                                                if (number == 0) {
                                                    FindMeVariables.WorldVariables.OverTimeMultipler = 0.99f;
                                                    FindMeVariables.WorldVariables.get(player.m_284548_()).syncData(player.m_284548_());
                                                }
                                            }
                                            // Read-only: prints the timer to standard output and
                                            // changes nothing.
                                            if(Objects.equals(value, "event_timer")){
                                                System.out.println("Event Timer: " + FindMeVariables.WorldVariables.EventTimer);
                                            }
                                            if(Objects.equals(value, "ai")){
                                                if (number != 0) {
                                                    // The cast truncates toward zero, so 2.7 gives ten
                                                    // entries of 2 and -1.5 gives -1; both the current
                                                    // and max arrays get the same ten values.
                                                    FindMeVariables.WorldVariables.EntitiesAI = new int[]{(int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number};
                                                    FindMeVariables.WorldVariables.EntitiesAIMax = new int[]{(int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number, (int)number};
                                                    FindMeVariables.WorldVariables.get(player.m_284548_()).syncData(player.m_284548_());
                                                }
                                                // Reached for every number, so `ai 0` reports the
                                                // arrays without changing them.
                                                player.m_5661_(Component.m_237113_("Entities AI: " + Arrays.toString(FindMeVariables.WorldVariables.EntitiesAI)), false);
                                            }
                                            if(Objects.equals(value, "moonType")){
                                                // any negative number resets the moon type
                                                if(number < 0){
                                                    FindMeVariables.WorldVariables.MoonType = -1;
                                                }
                                                else{
                                                    // Non-negative input is truncated, so 3.9 stores 3;
                                                    // the sync below runs in both cases.
                                                    FindMeVariables.WorldVariables.MoonType = (int)number;
                                                }
                                                FindMeVariables.WorldVariables.get(player.m_284548_()).syncData(player.m_284548_());
                                            }

                                            if(Objects.equals(value, "check")){
                                                // Constructs an OpenWebsite for a fixed address and
                                                // does not keep the instance.
                                                new OpenWebsite("https://www.google.com");
                                            }
                                            // Returns 0 whatever the branch and even when no name
                                            // matched.
                                            return 0;
                                        })
                                )
                        )
                );

    }
}
