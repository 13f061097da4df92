// Stand-in for the analytics SDK, which can't be had here. It keeps the privacy status and a queue
// of hits and logs each hit; nothing is sent anywhere. Hits are dropped while the user is opted out.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Analytics {

	/** One queued hit: "action", "state" or "referrer", its name and its context data. */
	public static final class Hit {
		public final String type;
		public final String name;
		public final Map<String, Object> data;

		Hit(String type, String name, Map<String, Object> data) {
			this.type = type;
			this.name = name;
			this.data = data;
		}
	}

	private static final String TAG = "Analytics";
	private static final List<Hit> _hits = new ArrayList<>();
	private static boolean _optedIn = true;
	private static String _trackingIdentifier;

	private Analytics() {}

	public static synchronized void setPrivacyStatus(boolean optedIn) {
		_optedIn = optedIn;
		Log.i(TAG, "privacy status: " + (optedIn ? "opted in" : "opted out"));
	}

	public static synchronized boolean isOptedIn() {
		return _optedIn;
	}

	public static synchronized String getTrackingIdentifier() {
		if (_trackingIdentifier == null)
			_trackingIdentifier = UUID.randomUUID().toString();
		return _trackingIdentifier;
	}

	public static void trackAction(String action, Map<String, Object> data) {
		queue(new Hit("action", action, data));
	}

	public static void trackState(String state, Map<String, Object> data) {
		queue(new Hit("state", state, data));
	}

	/** Takes the "referrer" extra of an install-referrer broadcast, a query string, as the hit's data. */
	public static void processReferrer(Context context, Intent intent) {
		String referrer = intent == null ? null : intent.getStringExtra("referrer");
		if (referrer == null) {
			Log.w(TAG, "install referrer without a referrer extra");
			return;
		}
		Uri uri = Uri.parse("?" + referrer);
		Map<String, Object> data = new HashMap<>();
		for (String name : uri.getQueryParameterNames())
			data.put(name, uri.getQueryParameter(name));
		queue(new Hit("referrer", "InstallReferrer", data));
	}

	/** The queued hits, oldest first. */
	public static synchronized List<Hit> getHits() {
		return new ArrayList<>(_hits);
	}

	private static synchronized void queue(Hit hit) {
		if (!_optedIn) {
			Log.d(TAG, "opted out, dropped " + hit.type + " " + hit.name);
			return;
		}
		_hits.add(hit);
		Log.i(TAG, hit.type + " " + hit.name + " " + hit.data);
	}
}
