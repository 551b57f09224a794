// Stand-in for an Essentials user: the flags and jail timeout the placeholders read.
package com.earth2me.essentials;

public class User {
	public boolean jailed, vanished, afk, conversing, blocking;

	public long jailTimeout;

	public boolean isJailed() {
		return jailed;
	}

	public long getJailTimeout() {
		return jailTimeout;
	}

	public boolean isVanished() {
		return vanished;
	}

	public boolean isAfk() {
		return afk;
	}

	public boolean isConversing() {
		return conversing;
	}

	public boolean isBlocking() {
		return blocking;
	}
}
