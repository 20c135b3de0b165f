/*
 * Lists the stories in a JSON asset array and opens the one the user taps. onCreate runs
 * initViews, which reads the screen title and data file from the intent, then filterStories("") to
 * fill the adapter. The search button re-reads and filters the same file. A tapped "html" entry
 * opens DisplayStory at an index taken from its file name, and a "list" entry opens another
 * ListStory on a nested file.
 */
package org.zalbetro.camnanglamme;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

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
 * Display all the story in list 
 * 
 */
public class ListStory extends AppCompatActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private AQuery query;
	private StoryAdapter adapter;
	/**
	 * Asset path from intent extra "1"; it is re-read on each search and handed on to
	 * DisplayStory.
	 */
	private String dataFile;
	private AdView adView;

	// get file name from full path

	private String getFileName(String path) {
		int pos;

		try {
			pos = path.lastIndexOf('/');
			if (pos > 0) {
				path = path.substring(pos + 1);
			}
		} catch (Exception ex) {
			path = "";
		}

		return path;
	}

	private void filterStories(String filter) {
		try {
			String jsonText = AppUtils.readAsset(this, dataFile);
			// The asset is read before clearing, so a read failure leaves the old list, while a
			// JSON error after this point leaves it empty.
			adapter.clear();

			JSONArray jsonArray = new JSONArray(jsonText);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);

				String imageUrl = jsonObj.getString("imageurl");
				String title = jsonObj.getString("title");
				String desc = jsonObj.getString("description");
				String fileName = jsonObj.getString("url");
				String storyType = jsonObj.getString("type");

				// Entries typed "none" are never listed; an empty filter matches every other entry
				// because contains("") is true.
				if (!storyType.equals("none")) {
					// if filter is defined then criteria must meet
					if (title.toLowerCase().contains(filter)
							|| desc.toLowerCase().contains(filter)) {
						// add item to arrayadapter
						adapter.add(new StoryItem(imageUrl, title, desc,
								fileName, "", storyType));
					}
				}
			}

			// bind with adapter and display items
			query.id(R.id.lstStory).adapter(adapter);
			adapter.notifyDataSetChanged();
			
			// message about total result

			if (!(filter.equals(""))) {
				String searchResult = String.format(
						ListStory.this
								.getString(R.string.msgSearchComplete),
						adapter.getCount());
				AppUtils.showMessage(this, this
						.getString(R.string.app_name),
						searchResult);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// get control views
	private void initViews() {
		query = new AQuery(this);

		// set display home
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// get list story title from intent
		String title = getIntent().getStringExtra("0");
		dataFile = getIntent().getStringExtra("1");

		// set title and binding with adapter
		setTitle(title);
		adapter = new StoryAdapter(this, R.layout.liststoryitem);

		// attach event handler
		query.id(R.id.lstStory).itemClicked(this);
		query.id(R.id.cmdListSearch).clicked(this);
		query.id(R.id.cmdListClearSearch).clicked(this);
	}

	// handle click event
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cmdListSearch:
			// The typed text is lowercased to match the lowercased title and description.
			filterStories(query.id(R.id.txtListSearch).getText().toString().toLowerCase());
			break;
		case R.id.cmdListClearSearch:
			// Only empties the box; the list keeps its filtered items until the next search.
			query.id(R.id.txtListSearch).text("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liststory);

		// Must run first, because filterStories uses the query, adapter and dataFile that it sets.
		initViews();
		// display default list
		filterStories("");

		// show ad request
		Bundle extras = new Bundle();
		extras.putString("npa", "1");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		adView = this.findViewById(R.id.adViewListStory);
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

	// handle event when user click on item
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// get story item
			StoryItem item = (StoryItem) parent.getItemAtPosition(position);
			String title = item.getTitle();
			String type = item.getType();
			// Strips the asset URL prefix so a "list" entry's url can serve as the next
			// ListStory's data file.
			String url = item.getUrl().replace("file:///android_asset/", "");

			// process after choose story
			if (type.equals("html")) {
				// display html context
				String fileName = getFileName(item.getUrl());

				// Index is the file name's leading number minus one, e.g. "3.htm" gives 2, the
				// zero-based position DisplayStory reads; a name with no dot or no number makes
				// substring or parseInt throw, and the empty catch ignores the tap.
				int i = Integer.parseInt(fileName.substring(0,
						fileName.indexOf('.'))) - 1;

				AppUtils.openActivity(this, DisplayStory.class,
						"file:///android_asset/res/", dataFile, i);
			} else if (type.equals("list")) {
				// display list of stories
				AppUtils.openActivity(this, ListStory.class, title, url);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// if home button then finish
		if (item.getItemId() == android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}
}
