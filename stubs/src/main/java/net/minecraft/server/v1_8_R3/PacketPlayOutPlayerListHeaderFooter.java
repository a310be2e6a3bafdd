// 1.8 server stand-in.
package net.minecraft.server.v1_8_R3;

/**
 * Lacks the server packet's no-argument constructor and its read, write and handle methods.
 */
public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {
		this.a = a;
	}

	@Override
	public String toString() {
		return "tab header: " + a + " footer: " + b;
	}
}
