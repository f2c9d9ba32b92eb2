// Stand-in for the host (net.minecraft.commands), written for this project.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where a command's replies go; a player source prints them as its chat. */
@FunctionalInterface
public interface CommandSource {
    CommandSource f_80164_ = message -> {};
    void sendSystemMessage(Component message);
}
