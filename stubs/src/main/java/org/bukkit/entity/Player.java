// A stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final int ticksPlayed;
	private final boolean op;

	public Player(String name, int ticksPlayed, boolean op) {
		this.name = name;
		this.ticksPlayed = ticksPlayed;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores the statistic, unlike Bukkit.
	 */
	public int getStatistic(Statistic statistic) {
		return ticksPlayed;
	}

	// With no permissions plug-in, every permission defaults to ops
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
