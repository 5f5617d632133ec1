package com.selmeria.ilibs.gson;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 JSON 发送请求 Q，把应答解析为 R。request() 只排队发送：地址与监听在发送时才读取，
 * 因为调用者常在 request() 之后才设置它们。
 */
public class GsonServlet<Q extends CommonReq, R extends CommonRes> {

	/**
	 * Each delivery calls onResponseEnd first and then exactly one of the success or error
	 * callbacks, always on the main thread.
	 */
	public interface OnResponseEndListening<Q, R> {
		void onResponseEnd(Q commonReq, R commonRes, boolean result, String errmsg, int responseCode);

		void onResponseEndSuccess(Q commonReq, R commonRes, String errmsg, int responseCode);

		void onResponseEndErr(Q commonReq, R commonRes, String errmsg, int responseCode);
	}

	private static final Gson GSON = new Gson();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String url;
	private OnResponseEndListening<Q, R> listening;

	public GsonServlet(Context context) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setOnResponseEndListening(OnResponseEndListening<Q, R> listening) {
		this.listening = listening;
	}

	/**
	 * Posting to the main looper delays reading url and the listener. When request() is called on
	 * the main thread, setters called right after it still take effect.
	 */
	public void request(final Q req, final Class<R> resClass) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A null url falls back to Config.url. The body is serialized on the main thread
				// before the network thread starts.
				final String target = url != null ? url : Config.url;
				final String body = GSON.toJson(req);
				// The network call runs on its own thread because Android forbids network access
				// on the main thread.
				new Thread() {
					@Override
					public void run() {
						R res = null;
						int code = -1;
						String msg;
						try {
							HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
							// Connect timeout is 10 s and read timeout is 20 s.
							conn.setConnectTimeout(10000);
							conn.setReadTimeout(20000);
							conn.setDoOutput(true);
							conn.setRequestMethod("POST");
							conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
							OutputStream out = conn.getOutputStream();
							out.write(body.getBytes("UTF-8"));
							out.close();
							code = conn.getResponseCode();
							// Only HTTP 200 is parsed. Any other status leaves res null but keeps
							// the code, so a 500 arrives at onResponseEndErr with code 500.
							if (code == HttpURLConnection.HTTP_OK) {
								res = GSON.fromJson(read(conn.getInputStream()), resClass);
								// An empty body parses to null; it is reported as an error with
								// code -1.
								msg = res == null ? "应答为空" : res.getErrMsg();
								if (res == null) {
									code = -1;
								}
							} else {
								msg = "服务器繁忙,请稍后再试";
							}
							conn.disconnect();
						} catch (Exception e) {
							res = null;
							code = -1;
							msg = "网络连接失败,请检查网络";
						}
						// Every path reaches this line, so each request is delivered exactly once.
						deliver(req, res, msg, code);
					}
				}.start();
			}
		});
	}

	private void deliver(final Q req, final R res, final String msg, final int code) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read only at delivery; if it is still null, the result is
				// dropped.
				if (listening == null) {
					return;
				}
				// Success needs a parsed response with isErrMsg false; HTTP 200 alone is not
				// enough.
				boolean ok = res != null && !res.isErrMsg();
				listening.onResponseEnd(req, res, ok, msg, code);
				if (ok) {
					listening.onResponseEndSuccess(req, res, msg, code);
				} else {
					listening.onResponseEndErr(req, res, msg, code);
				}
			}
		});
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		// The bytes are decoded only after everything is read, so multibyte UTF-8 characters split
		// across chunks stay intact.
		return buf.toString("UTF-8");
	}
}
