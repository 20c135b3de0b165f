package org.zalbetro.camnanglamme;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Display html page
 *
 */
public class DisplayHTML extends AppCompatActivity implements View.OnClickListener {
	private AdView adView;
	private String baseUrl;
	private AQuery query;

	private void finishActivity() {
		finish();
	}

	// load web data
	private void loadWebData() {
		// The "data" extra holds HTML content, not a URL, and is loaded against baseUrl; without
		// it the refresh button reloads nothing.
		String html = getIntent().getStringExtra("data");
		if (html != null) {
			AppUtils.loadHtml(this, R.id.webData, html,
					baseUrl);
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cmdHTMLRefresh) {
			loadWebData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webcontent);

		// set display home
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		query = new AQuery(this);
		AppUtils.setupWebView(DisplayHTML.this,
				R.id.webData, true);

		// get url and display if any
		String url = getIntent().getStringExtra("0");
		// A URL is loaded first; when a "data" extra is also present, the HTML load below is
		// issued after it.
		if (url != null) {
			AppUtils.loadUrl(this, R.id.webData, url);
		}

		// get base url of the html data
		baseUrl = getIntent().getStringExtra("1");

		// load web data
		loadWebData();

		getIntent().getIntExtra("cmdHTMLBack", 0);

		// get refresh button visibility
		int refreshVisibility = getIntent().getIntExtra("cmdHTMLRefresh", 0);
		// Only View.INVISIBLE hides the button; any other value, including a missing extra (0),
		// shows it. The intent then needs extras carrying a "bmpRefresh" bitmap.
		if (refreshVisibility == View.INVISIBLE) {
			// hide refresh button
			ImageView ivRefresh = findViewById(R.id.cmdHTMLRefresh);
			// INVISIBLE keeps the button's space in the layout.
			ivRefresh.setVisibility(View.INVISIBLE);
		} else {
			// display refresh button
			Bitmap bmpRefresh = (Bitmap) getIntent().getExtras().get(
					"bmpRefresh");
			this.query.id(R.id.cmdHTMLRefresh).image(bmpRefresh);
			this.query.id(R.id.cmdHTMLRefresh).clicked(this);
		}

		// show ad request
		Bundle extras = new Bundle();
		// "npa" = "1" asks AdMob for non-personalized ads; every ad screen sends the same extra.
		extras.putString("npa", "1");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		adView = this.findViewById(R.id.adViewWebContent);
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// initiate share menu
		getMenuInflater().inflate(R.menu.mnushare, menu);
		ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));

		shareActionProvider.setShareIntent(AppUtils.createShareIntent(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// adView stays null if onCreate failed before assigning it; destroy it before the
		// superclass tears down.
		if (adView != null)
			adView.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// if home button then finish
		if (item.getItemId() == android.R.id.home)
			finishActivity();

		return super.onOptionsItemSelected(item);
	}
}
