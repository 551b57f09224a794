// Stand-in for a server's status listener: answers the Minecraft status handshake on 127.0.0.1 with its player counts.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class StatusResponder {
	private final ServerSocket socket;

	public StatusResponder(int online, int max) throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Only player counts here; a real status reply also carries version and description.
		final byte[] json = ("{\"players\":{\"online\":" + online + ",\"max\":" + max + "}}").getBytes(StandardCharsets.UTF_8);
		Thread thread = new Thread(() -> {
			while (!socket.isClosed()) {
				try (Socket client = socket.accept()) {
					DataInputStream in = new DataInputStream(client.getInputStream());
					in.readFully(new byte[readVarInt(in)]); // handshake
					in.readFully(new byte[readVarInt(in)]); // status request
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					writeVarInt(0, body);
					writeVarInt(json.length, body);
					body.write(json);
					DataOutputStream out = new DataOutputStream(client.getOutputStream());
					writeVarInt(body.size(), out);
					body.writeTo(out);
					// The connection closes after the status response, with no answer to a
					// following ping packet, which a real server echoes back.
					out.flush();
				} catch (IOException ex) {
					// closed, or a client that went away
				}
			}
		}, "StatusResponder");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}

	private static int readVarInt(DataInputStream in) throws IOException {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			int b = in.readUnsignedByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	private static void writeVarInt(int value, java.io.OutputStream out) throws IOException {
		while ((value & ~0x7F) != 0) {
			out.write(value & 0x7F | 0x80);
			value >>>= 7;
		}
		out.write(value);
	}
}
