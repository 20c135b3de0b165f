/*
 * Fills each list row from a StoryItem. It inflates the given layout only when no recycled row is
 * passed, then sets the html-decoded title, the description and an image read from the app's
 * assets.
 */
package org.zalbetro.camnanglamme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;

import java.io.InputStream;

/**
 * Shows each story item with its image, title and description
 *
 */
public class StoryAdapter extends ArrayAdapter<StoryItem> {
	/**
	 * The layout id used for every row, kept because getView inflates rows itself.
	 */
	private final int resource;

	public StoryAdapter(Context context, int resource) {
		super(context, resource);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}

		StoryItem item = getItem(position);
		AQuery query = new AQuery(convertView);

		// titles may hold html entities
		query.id(R.id.txtStoryTitle).text(Html.fromHtml(item.getTitle()).toString());
		query.id(R.id.txtStoryDesc).text(item.getDescription());

		// the image is an asset, which AQuery cannot load by url
		try {
			InputStream input = getContext().getAssets().open(
					item.getImageUrl().replace("file:///android_asset/", ""));
			query.id(R.id.imgStory).image(BitmapFactory.decodeStream(input));
			input.close();
		} catch (Exception ex) {
			// Any failure, including a null image url, clears the image, so a recycled row does
			// not keep the previous row's picture.
			query.id(R.id.imgStory).image((Bitmap) null);
		}

		return convertView;
	}
}
