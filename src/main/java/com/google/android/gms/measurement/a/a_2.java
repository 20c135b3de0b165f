/*
 * Wraps one jc instance and forwards every instance call to it, so the real behaviour sits in jc
 * and this class only adds annotations for nullability, string-length ranges, worker-thread use
 * and required permissions. Instances come from the two static factories. These pass the Context,
 * and in the second one three storage strings and a Bundle, to jc.a and return whatever a_2 that
 * result's f() yields.
 */
package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.jc;

import java.util.List;
import java.util.Map;

public class a_2 {
  /**
   * Only state, set once in the constructor and never replaced, so every method on one a_2 reaches
   * the same jc.
   */
  private final jc measurement;

  public a_2(jc measurement) {
    this.measurement = measurement;
  }

  /**
   * RequiresPermission is a lint contract: callers must hold all three permissions, and nothing
   * here checks them at run time.
   */
  @RequiresPermission(
      allOf = {
          "android.permission.INTERNET",
          "android.permission.ACCESS_NETWORK_STATE",
          "android.permission.WAKE_LOCK"})
  public static a_2 a(@NonNull Context context) {
    return jc.a(context).f();
  }

  /**
   * Lint flags calls to this from the main thread; a filter, when given, must be 1 to 23
   * characters.
   */
  @WorkerThread
  public List<Bundle> a(
      @Nullable String origin, @Nullable @Size(min = 1, max = 23) String propertyFilter) {
    return measurement.a(origin, propertyFilter);
  }

  /**
   * Allows a 24-character filter instead of 23 and passes the flag through unchanged; it returns a
   * Map where the two-argument form returns a List.
   */
  @WorkerThread
  public Map<String, Object> a(
      @Nullable String origin, @Nullable @Size(min = 1, max = 24) String propertyFilter,
      boolean includeInternalProperties) {
    return measurement.a(origin, propertyFilter, includeInternalProperties);
  }

  public void a(
      @NonNull Activity activity,
      @Nullable @Size(min = 1, max = 36) String screenName,
      @Nullable @Size(min = 1, max = 36) String screenClass) {
    measurement.a(activity, screenName, screenClass);
  }

  /**
   * Passes false and drops the result; b(Bundle) makes the same jc call with true and returns the
   * Bundle.
   */
  public void a(Bundle parameters) {
    measurement.a(parameters, false);
  }

  public void a(@NonNull @Size(min = 1) String userId) {
    measurement.a(userId);
  }

  public void a(
      @NonNull @Size(min = 1, max = 24) String name,
      @Nullable String origin,
      @Nullable Bundle params
  ) {
    measurement.a(name, origin, params);
  }

  public void a(String name, String origin, Object value) {
    measurement.a(name, origin, value);
  }

  public Bundle b(Bundle parameters) {
    return measurement.a(parameters, true);
  }

  public long a() {
    return measurement.a();
  }

  public void b(@NonNull @Size(min = 1) String origin) {
    measurement.b(origin);
  }

  public void b(String origin, String name, Bundle params) {
    measurement.b(origin, name, params);
  }

  @WorkerThread
  public int c(@NonNull @Size(min = 1) String appId) {
    return measurement.c(appId);
  }

  public String b() {
    return measurement.b();
  }

  /**
   * Despite the name c, this calls the one-argument jc.a, not jc.c.
   */
  public void c(@NonNull Bundle userPropertiesBundle) {
    measurement.a(userPropertiesBundle);
  }

  /**
   * Getter letters are shifted against jc's: d() calls c(), e() calls d(), f() calls e() and c()
   * calls g(), so matching by letter reaches the wrong method.
   */
  @Nullable public String d() {
    return measurement.c();
  }

  @Nullable public String e() {
    return measurement.d();
  }

  @Nullable public String f() {
    return measurement.e();
  }

  @Nullable public String c() {
    return measurement.g();
  }

  @RequiresPermission(
      allOf = {
          "android.permission.INTERNET",
          "android.permission.ACCESS_NETWORK_STATE",
          "android.permission.WAKE_LOCK"})
  public static a_2 a(@NonNull Context context, @NonNull String adStorage, @NonNull String analyticsStorage, @NonNull String adPersonalizationSignals, Bundle params) {
    return jc.a(context, adStorage, analyticsStorage, adPersonalizationSignals, params).f();
  }
}
