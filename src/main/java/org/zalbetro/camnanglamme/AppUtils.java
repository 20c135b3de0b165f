package org.zalbetro.camnanglamme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers shared by all screens
 *
 */
public class AppUtils {

	/**
	 * Starts the activity; each further argument becomes the extra "0", "1", "2", ... in order,
	 * strings as strings and ints as ints.
	 */
	public static void openActivity(Activity activity, Class<?> cls, Object... args) {
		Intent intent = new Intent(activity, cls);

		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof Integer)
				intent.putExtra(String.valueOf(i), (Integer) args[i]);
			else
				intent.putExtra(String.valueOf(i), (String) args[i]);
		}

		activity.startActivity(intent);
	}

	// read an asset file as UTF-8 text
	public static String readAsset(Context context, String path) throws IOException {
		InputStream input = context.getAssets().open(path);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;

		try {
			while ((n = input.read(buffer)) > 0) {
				output.write(buffer, 0, n);
			}
		} finally {
			input.close();
		}

		return output.toString("UTF-8");
	}

	// keep pages inside the app; zoom lets the reader enlarge the text
	public static void setupWebView(Activity activity, int viewId, boolean zoom) {
		WebView webView = activity.findViewById(viewId);

		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setBuiltInZoomControls(zoom);
	}

	public static void loadUrl(Activity activity, int viewId, String url) {
		((WebView) activity.findViewById(viewId)).loadUrl(url);
	}

	// baseUrl resolves the relative links and images of the html
	public static void loadHtml(Activity activity, int viewId, String html, String baseUrl) {
		((WebView) activity.findViewById(viewId)).loadDataWithBaseURL(baseUrl,
				html, "text/html", "UTF-8", null);
	}

	public static void showMessage(Context context, String title, String message) {
		AlertDialog.Builder myDialog = new AlertDialog.Builder(context);

		myDialog.setTitle(title);
		myDialog.setMessage(message);
		myDialog.setPositiveButton(android.R.string.ok, null);
		myDialog.show();
	}

	// share the app: its name and its store link
	public static Intent createShareIntent(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id="
				+ activity.getPackageName());
		return intent;
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	// monthOfYear is zero-based, as the date picker gives it
	public static long toMillis(int year, int monthOfYear, int dayOfMonth) {
		Calendar cld = Calendar.getInstance();

		cld.clear();
		cld.set(year, monthOfYear, dayOfMonth);
		return cld.getTimeInMillis();
	}
}
