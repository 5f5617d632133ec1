/*
 * Runs a GET request on a new thread, building the query string from the parameter map, and then
 * posts a CommonResponse to the handler. That response holds the body text when the status is 200,
 * or an error flag with a message for any other status or any exception. checkNet separately
 * reports whether an active network is connected; httpRequest does not call it.
 */
package com.selmeria.sl.dweller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.selmeria.sl.dweller.response.CommonResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	/**
	 * 在后台线程以 GET 请求 url（参数接在其后），把 CommonResponse 作为 what 消息交给 handler
	 */
	public static void httpRequest(final Map<String, String> parameter, final String url, final Handler handler,
			final int what) {
		new Thread() {
			@Override
			public void run() {
				CommonResponse res;
				try {
					StringBuilder query = new StringBuilder(url);
					for (Map.Entry<String, String> e : parameter.entrySet()) {
						if (query.charAt(query.length() - 1) != '?') {
							query.append(query.indexOf("?") < 0 ? '?' : '&');
						}
						// Keys and values are percent-encoded as UTF-8, with spaces becoming '+'.
						// A null value is sent as "key=" with an empty value.
						query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					// getResponseCode sends the request and waits for the status line.
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						res = new CommonResponse(false, read(conn.getInputStream()), null);
					} else {
						res = new CommonResponse(true, null, "服务器繁忙,请稍后再试");
					}
					conn.disconnect();
				} catch (Exception e) {
					// Any exception, including a malformed URL, a timeout or a null parameter map,
					// is reported as a network failure.
					res = new CommonResponse(true, null, "网络连接失败,请检查网络");
				}
				// The response is carried in msg.obj and handled on the handler's own thread.
				handler.sendMessage(Message.obtain(handler, what, res));
			}
		}.start();
	}

	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A missing ConnectivityManager or no active network both count as offline.
		return info != null && info.isConnected();
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		// read returns -1 at the end of the stream, which stops the loop. The body is decoded as
		// UTF-8 whatever charset the server declares.
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
