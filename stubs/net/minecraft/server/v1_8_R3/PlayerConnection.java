// Stand-in for the server's internal player connection (net.minecraft.server PlayerConnection).
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	public NetworkManager networkManager = new NetworkManager();
}
