/*
 * Robolectric tests of the main menu, plus two helpers the other screen tests share. start()
 * launches the activity the manifest names as launcher, and click() presses a view and takes the
 * intent it started. The tests check the buttons and version label, the exit confirmation reached
 * from the exit button, back and home, and the intent the share menu holds.
 */
package org.zalbetro.camnanglamme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.ShareActionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	// MainMenu as Android starts it: from the manifest's launcher intent
	static Activity start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity, so a
		// wrong manifest entry fails here.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	// click a button and return the intent of the screen it opens
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is matched with the
		// screen it opened; it gives null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsButtonsAndVersion() throws Exception {
		Activity menu = start();

		assertTrue(menu instanceof MainMenu);
		for (int id : new int[] { R.id.cmdCamNangMangThai, R.id.cmdTinhToan, R.id.cmdHelp, R.id.cmdExit }) {
			assertFalse(((Button) menu.findViewById(id)).getText().toString().isEmpty());
		}
		assertEquals("1.0", ((TextView) menu.findViewById(R.id.txtAppVersion)).getText().toString());
	}

	@Test
	public void exitAsksFirst() throws Exception {
		Activity menu = start();

		menu.findViewById(R.id.cmdExit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.lblConfirmClose), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the main looper's queued work, so whatever the click posted has happened before the
		// asserts.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		// Back must bring up the same confirmation instead of leaving the screen.
		menu.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		shadowOf(menu).clickMenuItem(android.R.id.home);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void shareMenuSharesTheApp() throws Exception {
		Activity menu = start();

		// the share provider keeps its intent in its package-private chooser model
		Method get = Class.forName("androidx.appcompat.widget.ActivityChooserModel")
				.getDeclaredMethod("get", Context.class, String.class);
		get.setAccessible(true);
		// Calls the static ActivityChooserModel.get with the default history file name. A rename
		// of these members in appcompat makes getDeclaredMethod throw NoSuchMethodException.
		Object model = get.invoke(null, menu, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
		Method getIntent = model.getClass().getDeclaredMethod("getIntent");
		getIntent.setAccessible(true);
		Intent share = (Intent) getIntent.invoke(model);

		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The package name is part of the store link in the shared text.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("org.zalbetro.camnanglamme"));
	}
}
