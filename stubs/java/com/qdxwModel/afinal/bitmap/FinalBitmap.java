/* Stand-in for the afinal bitmap loader, which no registry serves: loads images over HTTP on a small pool, keeps them in memory, shows them on the main thread. */
package com.qdxwModel.afinal.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.qdxwModel.afinal.http.FinalHttp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FinalBitmap {
	private static final String TAG = "FinalBitmap";
	private static final int TIMEOUT_MS = 15000;

	// Shared memory cache, sized in KB (8 MB)
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024 + 1;
		}
	};
	// Last url asked for each view (main thread only), so late loads don't overwrite recycled views
	private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

	private int threadSize = 3;
	private String diskCachePath; // kept for the caller; this stand-in caches in memory only
	private int diskCacheSize;
	private int loadingResId;
	private ThreadPoolExecutor pool;

	private FinalBitmap() {
	}

	/** The context is not needed here: views supply their own resources. */
	public static FinalBitmap create(Context ctx) {
		return new FinalBitmap();
	}

	public FinalBitmap configBitmapLoadThreadSize(int size) {
		threadSize = Math.max(1, size); // used when the pool is made, at the first display
		return this;
	}

	public FinalBitmap configDiskCachePath(String path) {
		diskCachePath = path;
		return this;
	}

	public FinalBitmap configDiskCacheSize(int size) {
		diskCacheSize = size;
		return this;
	}

	public FinalBitmap configLoadingImage(int drawableResId) {
		loadingResId = drawableResId;
		return this;
	}

	/** Shows the loading image, then the image at url once loaded. Call on the main thread. */
	public void display(final View view, final String url) {
		if (view == null) {
			return;
		}
		if (loadingResId != 0) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageResource(loadingResId);
			} else {
				view.setBackgroundResource(loadingResId);
			}
		}
		if (url == null || url.length() == 0) {
			PENDING.remove(view);
			return;
		}
		Bitmap cached = CACHE.get(url);
		if (cached != null) {
			PENDING.remove(view);
			show(view, cached);
			return;
		}
		PENDING.put(view, url);
		final Handler main = new Handler(Looper.getMainLooper());
		getPool().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						CACHE.put(url, bitmap);
						if (url.equals(PENDING.get(view))) {
							PENDING.remove(view);
							show(view, bitmap);
						}
					}
				});
			}
		});
	}

	private static void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	private static Bitmap load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(FinalHttp.encodeUrl(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				Log.w(TAG, "HTTP " + code + " for " + url);
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					Log.w(TAG, "cannot decode " + url);
				}
				return bitmap;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "cannot load " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private synchronized ThreadPoolExecutor getPool() {
		if (pool == null) {
			pool = new ThreadPoolExecutor(threadSize, threadSize, 30, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread t = new Thread(r, "FinalBitmap");
							t.setDaemon(true);
							return t;
						}
					});
			pool.allowCoreThreadTimeOut(true);
		}
		return pool;
	}
}
