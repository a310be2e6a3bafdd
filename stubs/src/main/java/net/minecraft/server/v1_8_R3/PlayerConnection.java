// 1.8 server stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		// Shows the packet as chat text; the server sends it to the client instead.
		player.sendMessage(packet.toString());
	}
}
