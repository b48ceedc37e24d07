// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Player: the members the project calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
}
