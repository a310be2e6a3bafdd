// 1.8 server stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	public CraftPlayer(String name) {
		super(name);
	}

	public EntityPlayer getHandle() {
		// A new handle each call; Bukkit returns the player's one entity.
		return new EntityPlayer(this);
	}
}
