// A stand-in for the Bukkit API.
package org.bukkit;

public enum Statistic {
	PLAY_ONE_TICK
}
