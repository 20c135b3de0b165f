// Stand-in for the measurement SDK's internal instance, which no registry here serves. It keeps in
// memory what a_2 hands it and gives it back: user properties, conditional user properties and the
// current screen. No network, no threads; what it cannot know comes back as null.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class jc {
	// a fixed limit of user properties
	private static final int MAX_USER_PROPERTIES = 25;
	private static jc instance;

	private final a_2 wrapper = new a_2(this);
	private final Map<String, Object> userValues = new HashMap<>();
	private final Map<String, String> userOrigins = new HashMap<>();
	private final List<Bundle> conditionalProperties = new ArrayList<>();
	private String screenName;
	private String screenClass;
	private long eventId;

	// one instance for the application
	public static synchronized jc a(Context context) {
		if (instance == null)
			instance = new jc();
		return instance;
	}

	public static jc a(Context context, String adStorage, String analyticsStorage,
			String adPersonalizationSignals, Bundle params) {
		return a(context);
	}

	public a_2 f() {
		return wrapper;
	}

	private static boolean matches(String name, String propertyOrigin, String origin, String prefix) {
		return (origin == null || origin.equals(propertyOrigin))
				&& (prefix == null || name.startsWith(prefix));
	}

	// set user property
	public void a(String name, String origin, Object value) {
		userValues.put(name, value);
		userOrigins.put(name, origin);
	}

	// user properties of that origin whose name starts with the prefix
	public Map<String, Object> a(String origin, String prefix, boolean includeInternal) {
		Map<String, Object> result = new HashMap<>();
		for (Map.Entry<String, Object> property : userValues.entrySet()) {
			if (matches(property.getKey(), userOrigins.get(property.getKey()), origin, prefix))
				result.put(property.getKey(), property.getValue());
		}
		return result;
	}

	// set conditional user property, keyed by its "name" and "origin"
	public void a(Bundle property) {
		a(property.getString("name"), property.getString("origin"), (Bundle) null);
		conditionalProperties.add(new Bundle(property));
	}

	// remove conditional user property
	public void a(String name, String origin, Bundle params) {
		for (int i = conditionalProperties.size() - 1; i >= 0; i--) {
			Bundle property = conditionalProperties.get(i);
			if (name.equals(property.getString("name"))
					&& matches(name, property.getString("origin"), origin, null))
				conditionalProperties.remove(i);
		}
	}

	public List<Bundle> a(String origin, String prefix) {
		List<Bundle> result = new ArrayList<>();
		for (Bundle property : conditionalProperties) {
			if (matches(property.getString("name"), property.getString("origin"), origin, prefix))
				result.add(new Bundle(property));
		}
		return result;
	}

	public void a(Activity activity, String screenName, String screenClass) {
		this.screenName = screenName;
		this.screenClass = screenClass;
	}

	public String c() {
		return screenName;
	}

	public String d() {
		return screenClass;
	}

	// log event
	public void b(String origin, String name, Bundle params) {
		Log.i("jc", origin + " " + name + " " + params);
	}

	public synchronized long a() {
		return ++eventId;
	}

	public int c(String appId) {
		return MAX_USER_PROPERTIES;
	}

	// nothing to keep for these
	public void a(String userId) {
	}

	public void b(String adUnitId) {
	}

	public Bundle a(Bundle parameters, boolean returnResult) {
		return null;
	}

	public String b() {
		return null;
	}

	public String e() {
		return null;
	}

	public String g() {
		return null;
	}
}
