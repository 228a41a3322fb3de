/*
 * Maps web request URLs onto files under a local cache directory and serves those files back to a
 * WebView as responses. with() builds an instance and registers it on the given IESWebViewClient,
 * and create() and setCachePrefix() then set the directory and the URL patterns.
 * shouldInterceptRequest() turns a matching URL into a relative path, and interceptRequest() opens
 * that path under the directory as a WebResourceResponse. Until create() has run, mCacheDir is
 * null, so isInsideCacheDir() rejects every file and no response is served.
 */
package com.bytedance.ies.web.jsbridge;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IESOfflineCache {
	private String mCacheDir;
	private List<Pattern> mCachePrefix;

	/**
	 * Picks the MIME type from the file suffix only, case-sensitively, so "a.JS" or an unknown
	 * suffix yields the empty string.
	 */
	private String getMimeType(String localPath) {
		String mimeType = "";
		if (localPath.endsWith(".js")) {
			mimeType = "application/x-javascript";
		} else if (localPath.endsWith(".css")) {
			mimeType = "text/css";
		} else if (localPath.endsWith(".html")) {
			mimeType = "text/html";
		} else if (localPath.endsWith(".ico")) {
			mimeType = "image/x-icon";
		} else if (localPath.endsWith(".jpeg") || localPath.endsWith(".jpg")) {
			mimeType = "image/jpeg";
		} else if (localPath.endsWith(".png")) {
			mimeType = "image/png";
		} else if (localPath.endsWith(".gif")) {
			mimeType = "image/gif";
		}
		return mimeType;
	}

	/**
	 * Returns null when the file is outside the cache directory, does not exist, or cannot be
	 * opened; on success the open stream is handed to the response, which reads from it later.
	 */
	private WebResourceResponse loadLocalResponse(String mimetype, String encoding, String localpath) {
		FileInputStream fInputStream = null;
		// Plain concatenation relies on setCacheDir() having added the trailing slash, e.g.
		// "/data/cache/" + "js/a.js".
		String sPath = this.mCacheDir + localpath;
		File fileSdCardImg = new File(sPath);
		if (isInsideCacheDir(fileSdCardImg) && fileSdCardImg.exists()) {
			try {
				fInputStream = new FileInputStream(fileSdCardImg);
				WebResourceResponse respHijack = new WebResourceResponse(mimetype, encoding, fInputStream);
				return respHijack;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Canonical paths resolve ".." and links, so "js/../../x" under "/data/cache/" becomes
	 * "/data/x" and fails the prefix check.
	 */
	private boolean isInsideCacheDir(File file) {
		if (this.mCacheDir == null) {
			return false;
		}
		try {
			String base = new File(this.mCacheDir).getCanonicalPath();
			// The separator stops "/data/cache" from also accepting "/data/cache2/x".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private IESOfflineCache() {
	}

	/**
	 * A null localPath throws NullPointerException at endsWith.
	 */
	private void setCacheDir(String localPath) {
		this.mCacheDir = localPath;
		if (!localPath.endsWith("/")) {
			this.mCacheDir += "/";
		}
	}

	public static IESOfflineCache with(IESWebViewClient webViewClient) {
		IESOfflineCache instance;
		instance = new IESOfflineCache();
		webViewClient.setOfflineCache(instance);
		return instance;

	}

	public IESOfflineCache create(String cacheDir) {
		this.setCacheDir(cacheDir);
		return this;
	}

	public String getCacheDir(){
		return this.mCacheDir;
	}

	/**
	 * Only the non-emptiness of path is checked; extra is both the relative file path and the
	 * source of the MIME type, and encoding is passed as the empty string.
	 */
	public synchronized WebResourceResponse interceptRequest(String path, String extra) {
		WebResourceResponse response = null;
		if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(extra)) {
			JSLog.d("intercept thread:" + Thread.currentThread());
			response = loadLocalResponse(getMimeType(extra), "", extra);
		}
		return response;
	}

	public IESOfflineCache setCachePrefix(List<Pattern> prefix) {
		this.mCachePrefix = prefix;
		return this;
	}

	/**
	 * Returns the URL part after the first pattern whose find() succeeds, or null; find() may
	 * match anywhere in the URL, not only at its start.
	 */
	public synchronized String shouldInterceptRequest(String url) {
		if (mCachePrefix == null || mCachePrefix.isEmpty() || TextUtils.isEmpty(url)) {
			return null;
		}

		// Patterns are tried in list order, so the earliest match wins.
		for (int i = 0; i < mCachePrefix.size(); i++) {
			Pattern prefix = mCachePrefix.get(i);
			if (prefix == null) {
				continue;
			}
			Matcher matcher = prefix.matcher(url);

			if (matcher.find()) {
				// path between the matched prefix and the query string
				String extra;
				int index = url.indexOf("?");
				// A "?" before the match end means the pattern matched inside the query, so the
				// URL is not intercepted.
				if (index != -1 && index < matcher.end()) {
					return null;
				}
				if (index != -1) {
					extra = url.substring(matcher.end(), index);
				} else {
					extra = url.substring(matcher.end());
				}
				// Only one trailing slash is stripped, so "dir/" becomes "dir".
				if (extra.endsWith("/")) {
					return extra.substring(0, extra.length() - 1);
				}
				return extra;
			}
		}
		return null;
	}
}
