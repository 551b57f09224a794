package be.velledex.dsignscore.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests
 */
public class HttpUtil {
	/**
	 * Fetch an url. Without parameters this is a GET; with parameters ("key=value") they are
	 * posted as a form.
	 * 
	 * @param timeout
	 *            Connect and read timeout in milliseconds
	 */
	public static Response fetch(String url, String[] params, int timeout) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(timeout);
		con.setReadTimeout(timeout);
		// params must not be null. An empty array gives a GET. Values are joined with "&" and not
		// encoded, so they must already be URL-encoded.
		if (params.length > 0) {
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(String.join("&", params).getBytes("UTF-8"));
			}
		}
		// HttpURLConnection throws IOException here for error statuses such as 404, so no Response
		// is returned for them.
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				content.write(buffer, 0, length);
			}
			// The body is decoded as UTF-8 whatever charset the server states.
			return new Response(content.toString("UTF-8"));
		}
	}

	public static class Response {
		private String content;

		public Response(String content) {
			this.content = content;
		}

		public String getContent() {
			return content;
		}
	}
}
