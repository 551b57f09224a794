/*
 * Queries a Minecraft server's status over a raw TCP socket and returns its online and maximum
 * player counts, or {-1, -1} on any failure. pingServer sends a handshake packet, then a status
 * request, then reads one length-prefixed response whose JSON "players" section holds the counts.
 * Every packet is framed as a VarInt length followed by the body, using the VarInt and
 * length-prefixed UTF-8 string helpers below.
 */
package be.velledex.dsignscore.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Server pinger with VarInt encoding
 *
 */
public class ServerPinger {

	/**
	 * Largest packet length the protocol allows (three-byte VarInt)
	 */
	private static final int MAX_PACKET_LENGTH = 2097151;

	/**
	 * 
	 * @param host
	 *            Server host
	 * @param port
	 *            Server port
	 * @return An array with the first element being the Online players count and
	 *         second the Max players count. Will return the array {-1, -1} if
	 *         any error occurred.
	 */
	public static int[] pingServer(String host, int port) throws IOException {
		try {
			Socket socket = new Socket(host, port);
			try (DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
				try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
					// One buffer is reused for both packets: the body is built in it, its size
					// goes out as the length prefix, then the bytes are copied and the buffer
					// reset.
					try (ByteArrayOutputStream b = new ByteArrayOutputStream()) {
						try (DataOutputStream handshake = new DataOutputStream(b)) {
							// Handshake packet
							writeVarInt(0, handshake);
							writeVarInt(4, handshake); // Protocol version
							writeString(host, handshake);
							// writeShort keeps the low 16 bits, big-endian, so port 25565 is sent
							// as 0x63 0xDD.
							handshake.writeShort(port);
							writeVarInt(1, handshake); // Next state: status

							writeVarInt(b.size(), out);
							b.writeTo(out);
							b.reset();

							// Status request packet
							writeVarInt(0, handshake);
							// The status request is packet id 0 with no fields, so this frame is
							// the two bytes 0x01 0x00.
							writeVarInt(b.size(), out);
							b.writeTo(out);
							b.reset();

							int responseLength = readVarInt(in);
							// Checked before allocating, so a bogus length cannot request a huge
							// array; 2097151 is 2^21 - 1, the most three VarInt bytes can carry.
							if (responseLength < 0 || responseLength > MAX_PACKET_LENGTH) {
								throw new IllegalStateException("Invalid ping response length");
							}
							byte[] responseBytes = new byte[responseLength];
							in.readFully(responseBytes);
							try (ByteArrayInputStream is = new ByteArrayInputStream(responseBytes)) {
								try (DataInputStream response = new DataInputStream(is)) {
									if (readVarInt(response) != 0) {
										throw new IllegalStateException("Wrong ping response");
									}
									String json = readString(response);

									JSONParser parser = new JSONParser();
									JSONObject joResponse = (JSONObject) parser.parse(json);

									JSONObject javaSection = (JSONObject) joResponse.get("players");

									// json-simple parses whole numbers as Long, hence the cast
									// through long; a missing "players" section throws and ends in
									// {-1, -1}.
									return new int[]{(int) (long) javaSection.get("online"),
											(int) (long) javaSection.get("max")};
								}
							}
						}
					}
				}
			} finally {
				// Runs even when the return inside the try is taken.
				if (socket.isConnected()) {
					socket.close();
				}
			}
		} catch (Exception ignored) {
		}
		return new int[]{-1, -1};
	}

	public static void writeString(String s, DataOutput out) throws IOException {
		// The prefix is the UTF-8 byte count, not the character count, so "é" counts as 2.
		byte[] b = s.getBytes("UTF-8");
		writeVarInt(b.length, out);
		out.write(b);
	}

	public static String readString(DataInput in) throws IOException {
		int length = readVarInt(in);
		if (length < 0 || length > MAX_PACKET_LENGTH) {
			throw new IOException("Invalid string length");
		}

		byte[] b = new byte[length];
		in.readFully(b);

		return new String(b, "UTF-8");
	}

	public static int readVarInt(DataInput in) throws IOException {
		int i = 0;
		int j = 0;
		while (true) {
			try {
				int k = in.readByte();
				// Each byte adds its low 7 bits at position 7 * index, least significant first;
				// 0xDD 0xC7 0x01 gives 93 + 71*128 + 1*16384 = 25565. The signed byte does not
				// matter because only the low 8 bits are masked.
				i |= (k & 0x7F) << j++ * 7;
				if (j > 32) {
					throw new RuntimeException("VarInt too big");
				}

				// A clear high bit marks the last byte of the value.
				if ((k & 0x80) != 128) {
					break;
				}
			} catch (Exception ex) {
				// End of stream or a broken connection ends the read instead of retrying forever.
				throw new IOException("Could not read VarInt", ex);
			}
		}
		return i;
	}

	public static void writeVarInt(int value, DataOutput out) throws IOException {
		while (true) {
			// Once nothing remains above the low 7 bits the final byte goes out without the 0x80
			// flag; the unsigned shift lets a negative value finish in five bytes.
			if ((value & 0xFFFFFF80) == 0) {
				out.writeByte(value);
				return;
			}

			out.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
	}
}
