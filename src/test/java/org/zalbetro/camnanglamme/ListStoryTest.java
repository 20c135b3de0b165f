/*
 * Robolectric tests of the story screens reached from the menu's handbook button. They cover the
 * top list of 2 entries, searching it, and opening an entry into a nested list loaded from the
 * JSON file named in extra "1". They also cover reading one story in DisplayStory, where extra "2"
 * holds the story's position and next and previous wrap at both ends of the list.
 */
package org.zalbetro.camnanglamme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ListStoryTest {

	private static Activity handbook() throws Exception {
		Intent list = MainMenuTest.click(MainMenuTest.start(), R.id.cmdCamNangMangThai);
		// Builds the list screen from the intent the menu actually started, so the extras match
		// what the menu sends.
		return Robolectric.buildActivity(ListStory.class, list).setup().get();
	}

	private static ListView list(Activity activity) {
		return activity.findViewById(R.id.lstStory);
	}

	// click a row and return the intent of the screen it opens
	private static Intent clickRow(Activity activity, int position) {
		// No row view is passed, so the item click listener gets null for it; only the position
		// matters.
		list(activity).performItemClick(null, position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listShowsItemsButNone() throws Exception {
		Activity menu = handbook();

		assertEquals("Cẩm nang mang thai", menu.getTitle().toString());
		assertEquals(2, list(menu).getAdapter().getCount());
		View row = list(menu).getAdapter().getView(0, null, list(menu));
		assertEquals("Chuẩn bị mang thai",
				((TextView) row.findViewById(R.id.txtStoryTitle)).getText().toString());
		assertEquals("Những điều mẹ cần biết khi vừa có thai",
				((TextView) row.findViewById(R.id.txtStoryDesc)).getText().toString());
		// A drawable shows that the image asset was found and decoded, since on any failure the
		// adapter sets a null bitmap.
		assertNotNull(((ImageView) row.findViewById(R.id.imgStory)).getDrawable());
	}

	@Test
	public void searchFiltersAndClearEmptiesBoxOnly() throws Exception {
		Activity menu = handbook();
		EditText box = menu.findViewById(R.id.txtListSearch);

		box.setText("ĂN UỐNG");
		menu.findViewById(R.id.cmdListSearch).performClick();
		// Only one of the two top entries matches the query, and a dialog reports that count.
		assertEquals(1, list(menu).getAdapter().getCount());
		assertEquals("Dinh dưỡng", ((StoryItem) list(menu).getItemAtPosition(0)).getTitle());
		assertEquals("Tìm thấy 1 kết quả.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		menu.findViewById(R.id.cmdListClearSearch).performClick();
		assertEquals("", box.getText().toString());
		// Clearing empties the text box, but the list keeps its one filtered result.
		assertEquals(1, list(menu).getAdapter().getCount());
	}

	@Test
	public void storiesOpenFromNestedListAndWrapAround() throws Exception {
		Activity menu = handbook();

		Intent nested = clickRow(menu, 0);
		// The extras follow AppUtils.openActivity's numbering: "0" holds the entry title and "1"
		// the data file path.
		assertEquals("Chuẩn bị mang thai", nested.getStringExtra("0"));
		assertEquals("camnanglamme/chuanbi.json", nested.getStringExtra("1"));
		Activity stories = Robolectric.buildActivity(ListStory.class, nested).setup().get();
		assertEquals(3, list(stories).getAdapter().getCount());
		// titles show their html entities decoded
		View row = list(stories).getAdapter().getView(2, null, list(stories));
		assertEquals("Nghỉ ngơi & vận động", ((TextView) row.findViewById(R.id.txtStoryTitle)).getText().toString());

		Intent read = clickRow(stories, 1);
		// Extra "2" carries the clicked position as an int, here 1.
		assertEquals(1, read.getIntExtra("2", -1));
		Activity story = Robolectric.buildActivity(DisplayStory.class, read).setup().get();
		ShadowWebView web = shadowOf((WebView) story.findViewById(R.id.wvStoryData));
		// The story html is loaded against the res asset folder, so its relative links and images
		// resolve there.
		assertEquals("file:///android_asset/res/", web.getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Khám thai lần đầu"));
		assertEquals("Khám thai lần đầu", story.getTitle().toString());

		// With 3 stories, next goes from position 1 to 2 and then wraps to 0. Previous from 0
		// wraps back to 2, whose title the nested list showed in row 2.
		story.findViewById(R.id.cmdStoryNext).performClick();
		story.findViewById(R.id.cmdStoryNext).performClick();
		assertEquals("Dấu hiệu có thai", story.getTitle().toString());
		story.findViewById(R.id.cmdStoryPrevious).performClick();
		assertEquals("Nghỉ ngơi & vận động", story.getTitle().toString());

		shadowOf(story).clickMenuItem(android.R.id.home);
		shadowOf(stories).clickMenuItem(android.R.id.home);
		// Each home press finishes only its own screen, so both must be pressed.
		assertTrue(story.isFinishing() && stories.isFinishing());
	}

	@Test
	public void nextAndPreviousKeepTheScreenWhenNoStoryLoaded() throws Exception {
		Intent read = new Intent(RuntimeEnvironment.getApplication(), DisplayStory.class)
				.putExtra("1", "camnanglamme/chuanbi.json").putExtra("2", 3);
		Activity story = Robolectric.buildActivity(DisplayStory.class, read).setup().get();

		story.findViewById(R.id.cmdStoryNext).performClick();
		story.findViewById(R.id.cmdStoryPrevious).performClick();
		assertTrue(!story.isFinishing());
	}
}
