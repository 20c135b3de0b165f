/*
 * Robolectric tests of the DisplayHTML screen. Opened from the menu's help button, it loads the
 * about page by url. Opened with html in the "data" extra, it loads that html against the base url
 * in extra "1" and loads it again on refresh. The tests also check the refresh button's visibility
 * extra, the ad banner's request and that the home item finishes the screen.
 */
package org.zalbetro.camnanglamme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DisplayHTMLTest {

	private static ShadowWebView web(Activity activity) {
		// The shadow records what the page's WebView was asked to load, since Robolectric renders
		// nothing.
		return shadowOf((WebView) activity.findViewById(R.id.webData));
	}

	@Test
	public void helpPageLoadsAboutPage() throws Exception {
		Intent help = MainMenuTest.click(MainMenuTest.start(), R.id.cmdHelp);
		Activity page = Robolectric.buildActivity(DisplayHTML.class, help).setup().get();

		assertEquals("file:///android_asset/data/about.htm", web(page).getLastLoadedUrl());
		// The shadow only records the url, so this checks that the asset behind it exists and
		// holds html.
		assertTrue(AppUtils.readAsset(page, "data/about.htm").contains("<html>"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.cmdHTMLRefresh).getVisibility());
	}

	@Test
	public void dataIsLoadedWithBaseUrlAndRefreshed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayHTML.class)
				.putExtra("data", "<p>Xin chào</p>").putExtra("1", "file:///android_asset/res/");
		Activity page = Robolectric.buildActivity(DisplayHTML.class, intent).setup().get();

		ShadowWebView.LoadDataWithBaseURL first = web(page).getLastLoadDataWithBaseURL();
		assertEquals("<p>Xin chào</p>", first.data);
		assertEquals("file:///android_asset/res/", first.baseUrl);

		page.findViewById(R.id.cmdHTMLRefresh).performClick();
		ShadowWebView.LoadDataWithBaseURL again = web(page).getLastLoadDataWithBaseURL();
		// A refresh must record a new load call rather than leave the first record in place.
		assertNotSame(first, again);
		assertEquals("<p>Xin chào</p>", again.data);

		// the ad banner gets its request for non-personalized ads
		AdView ad = page.findViewById(R.id.adViewWebContent);
		// getNetworkExtrasBundle gives null when no bundle was added for AdMobAdapter, so missing
		// extras make this line fail with a NullPointerException.
		assertEquals("1", ad.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

		shadowOf(page).clickMenuItem(android.R.id.home);
		assertTrue(page.isFinishing());
	}

	@Test
	public void refreshButtonHiddenWhenInvisibleAsked() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayHTML.class)
				.putExtra("cmdHTMLRefresh", View.INVISIBLE);
		Activity page = Robolectric.buildActivity(DisplayHTML.class, intent).setup().get();

		assertEquals(View.INVISIBLE, page.findViewById(R.id.cmdHTMLRefresh).getVisibility());
	}
}
