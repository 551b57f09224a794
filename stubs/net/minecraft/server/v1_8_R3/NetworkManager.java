// Stand-in for the server's internal network manager (net.minecraft.server NetworkManager): the client's protocol version.
package net.minecraft.server.v1_8_R3;

public class NetworkManager {
	public int version = 47;

	public int getVersion() {
		return version;
	}
}
