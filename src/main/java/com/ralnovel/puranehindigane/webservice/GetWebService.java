/*
 * Appends URL-encoded pairs to the URL's query, makes one GET with HttpURLConnection and returns
 * the body decoded as UTF-8. HTTP error statuses become IOException.
 */
package com.ralnovel.puranehindigane.webservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP GET of a URL with the pairs added to its query.
 */
public class GetWebService {

	/**
	 * Returns the reply's body. Throws IOException when the connection fails or the status is an
	 * error; the message then holds the error reply.
	 */
	public String callWebService(String url, ArrayList<NameValuePair> pairs) throws IOException {
		StringBuilder query = new StringBuilder(url);
		for (NameValuePair pair : pairs) {
			// The separator is '?' until the query has one, then '&': part=snippet and q=x y give
			// ?part=snippet&q=x+y, since encoding turns a space into '+'.
			query.append(query.indexOf("?") < 0 ? '?' : '&')
					.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
		try {
			int status = connection.getResponseCode();
			if (status >= 400) {
				InputStream error = connection.getErrorStream();
				// The server's error body becomes the message, which callers show to the user;
				// without a body the message is just the status, such as HTTP 404.
				throw new IOException(error == null ? "HTTP " + status : read(error));
			}
			return read(connection.getInputStream());
		} finally {
			// Runs after both the return and the throw, so the connection is released either way.
			connection.disconnect();
		}
	}

	private String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		// Decoding once at the end keeps multi-byte characters whole even when one is split across
		// two 4096-byte reads.
		return out.toString("UTF-8");
	}
}
