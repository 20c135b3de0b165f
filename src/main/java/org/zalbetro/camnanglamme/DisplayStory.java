package org.zalbetro.camnanglamme;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Display story data
 * 
 */
public class DisplayStory extends AppCompatActivity implements View.OnClickListener {

	private AdView adView;
	private String baseUrl;
	private String dataFile;

	private int index;
	private int count;

	private String title;
	private AQuery query;

	private void finishActivity() {
		finish();
	}

	/**
	 * Intent extras: "0" is the base URL passed on to loadHtml, "1" is the JSON asset file, and "2"
	 * is the zero-based story index, 0 if absent.
	 */
	private void initFromIntent() {
		query = new AQuery(DisplayStory.this);
		query.id(R.id.cmdStoryPrevious).clicked(DisplayStory.this);
		query.id(R.id.cmdStoryNext).clicked(DisplayStory.this);
		AppUtils.setupWebView(DisplayStory.this,
				R.id.wvStoryData, true);

		baseUrl = getIntent().getStringExtra("0");
		dataFile = getIntent().getStringExtra("1");
		index = getIntent().getIntExtra("2", 0);
	}

	/**
	 * Re-reads and parses the whole asset file on every call. Any failure, such as a bad index, a
	 * missing key or an unreadable asset, is printed, and the previous content and title stay.
	 */
	private void showStory() {
		try
		{
			String jsonText = AppUtils.readAsset(this, dataFile);
			JSONArray jsonArray = new JSONArray(jsonText);
			
			// get json object
			JSONObject jsonObj = jsonArray.getJSONObject(this.index);
			
			// Set only after the item at index has been read, so count keeps its old value if that
			// read throws.
			this.count = jsonArray.length();
			
			String url = jsonObj.getString("url").replace("file:///android_asset/", "");
			this.title = Html.fromHtml(jsonObj.getString("title")).toString();
			
			// url now holds the file's HTML content, not a path.
			url = AppUtils.readAsset(this, url);
			
			// display html content
			AppUtils.loadHtml(this, R.id.wvStoryData, url,	baseUrl);
			this.setTitle(title);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	@Override
	public void onClick(View v) {
		// count stays 0 while no story has loaded, so there is nothing to step through
		if (this.count == 0)
			return;

		switch (v.getId()) {
		case R.id.cmdStoryNext:
			// Wraps around: with count 5, next from index 4 gives 0.
			this.index = (this.index + 1) % this.count;
			break;
		case R.id.cmdStoryPrevious:
			// Adding count keeps the left operand non-negative, because Java's % keeps the sign:
			// previous from 0 gives (0+5-1)%5 = 4.
			this.index = (this.index + this.count - 1) % this.count;
			break;
		default:
			break;
		}
		
		// display new story
		showStory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storycontent);

		// set display home
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		initFromIntent();
		// Must run after initFromIntent, which sets dataFile and index.
		showStory();

		// show ad request
		Bundle extras = new Bundle();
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
