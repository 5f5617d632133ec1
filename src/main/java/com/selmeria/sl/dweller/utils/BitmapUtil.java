/*
 * Downloads images over HTTP on a new background thread and keeps them in a process-wide LRU
 * memory cache keyed by URL. The result goes back through a Handler message, so the caller can set
 * it on the ImageView on the handler's thread. The two shaping methods draw a bitmap through a
 * circular or rounded-rectangle mask using SRC_IN compositing onto a new ARGB_8888 bitmap, and
 * return that new bitmap.
 */
package com.selmeria.sl.dweller.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载与圆形/圆角图片处理。
 */
public class BitmapUtil {
	private static final String TAG = "BitmapUtil";

	/** 已下载图片的内存缓存（按地址），列表反复取同一头像时不再重复下载 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Size is counted in bytes (row bytes times height), so the 8 * 1024 * 1024 limit caps
			// cached pixel data at about 8 MB. For example, a 100x100 ARGB_8888 bitmap counts 400
			// * 100 = 40,000 bytes.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * 在后台线程用 HTTP 下载图片，完成后向 handler 发送消息：what 为传入的 what，
	 * obj 为 Object[]{Bitmap, ImageView}；下载或解码失败时 Bitmap 为 null。
	 */
	public static void getBitmap(final ImageView imageView, final String url, final Handler handler, final int what,
			Context context) {
		// Each call starts its own thread, so several calls run their downloads at the same time.
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (url != null && url.length() > 0) {
					// A cache hit skips the network. Two calls for the same uncached URL each
					// download it, and the later put replaces the earlier entry.
					bitmap = CACHE.get(url);
					if (bitmap == null) {
						bitmap = download(url);
						// Failed downloads are not cached, so a later call for the same URL tries
						// again.
						if (bitmap != null) {
							CACHE.put(url, bitmap);
						}
					}
				}
				// With a null handler, the bitmap is still fetched and cached, but no message is
				// sent.
				if (handler != null) {
					Message msg = handler.obtainMessage(what);
					// The ImageView travels with the bitmap, so a handler that serves several
					// views can tell which view the result is for.
					msg.obj = new Object[] { bitmap, imageView };
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoInput(true);
			conn.connect();
			// Any status other than 200 yields null, and the status is logged.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "图片下载失败 " + conn.getResponseCode() + " " + url);
				return null;
			}
			in = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, and callers handle that the
			// same way as a failed download.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.w(TAG, "图片下载失败 " + url + ": " + e);
			return null;
		} finally {
			// The stream and the connection are released on every path, including the early return
			// for a non-200 status.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 取图片中间的正方形部分，裁成圆形。
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Worked example: a 200x120 bitmap gives side 120, left 40 and top 0, so the centre
		// 120x120 square is kept.
		int side = Math.min(width, height);
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		canvas.drawARGB(0, 0, 0, 0);
		float r = side / 2f;
		// The circle is drawn first as the destination. With SRC_IN, the bitmap drawn next keeps
		// only the pixels that fall inside the circle.
		canvas.drawCircle(r, r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect src = new Rect(left, top, left + side, top + side);
		Rect dst = new Rect(0, 0, side, side);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 把图片四角裁成圆角（圆角半径为短边的1/8）。
	 */
	public static Bitmap getRoundedCornerBitmap1(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		// For example, a 160x80 bitmap gets a corner radius of 80 / 8 = 10 px.
		float roundPx = Math.min(width, height) / 8f;
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect is used as source and destination, so the image is copied at full size
		// without scaling.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
