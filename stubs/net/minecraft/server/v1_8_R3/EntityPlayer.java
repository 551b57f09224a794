// Stand-in for the server's internal player (net.minecraft.server EntityPlayer): the fields read by reflection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public int ping = 0;
	public String locale = "en_US";
	public PlayerConnection playerConnection = new PlayerConnection();
}
