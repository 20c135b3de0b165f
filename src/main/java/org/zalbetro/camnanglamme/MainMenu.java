/*
 * Shows the app's start screen with buttons for the handbook list, the due-date calculator, help
 * and exit. Every way out, whether the back key, the home arrow or the exit button, goes through
 * the same confirmation dialog. The share menu comes from AppUtils. On destroy, the AQuery cache
 * is cleared when this activity is the task root.
 */
package org.zalbetro.camnanglamme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;

/**
 * Display main menu
 *
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener {
	private AQuery query;

	// Show confirm dialog
	private void showExitDialog() {
		// Yes finishes this activity; No has a null listener, so it only dismisses the dialog.
		AlertDialog.Builder myDialog = new AlertDialog.Builder(MainMenu.this);

		myDialog.setIcon(android.R.drawable.ic_dialog_info);
		myDialog.setTitle(getString(R.string.lblCloseApp));
		myDialog.setMessage(getString(R.string.lblConfirmClose));

		myDialog.setPositiveButton(getString(R.string.lblYes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// close app
						finish();
					}
				});

		myDialog.setNegativeButton(getString(R.string.lblNo), null);
		myDialog.show();
	}

	private void initViews() {
		query = new AQuery(this);

		// set events
		query.id(R.id.cmdCamNangMangThai).clicked(this);
		query.id(R.id.cmdTinhToan).clicked(this);
		query.id(R.id.cmdHelp).clicked(this);
		query.id(R.id.cmdExit).clicked(this);

		try {
			// Shows the package versionName; if the lookup fails, the error is ignored and the
			// field keeps its layout text.
			String appVersion = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;

			query.id(R.id.txtAppVersion).text(appVersion);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it asks for confirmation first.
		showExitDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// go to learn to pregnant
		case R.id.cmdCamNangMangThai:	
			// display list camnangmangthai
			AppUtils.openActivity(this, ListStory.class,
					getString(R.string.cmdCamNangMangThai),
					"camnanglamme/menu.xz");
			
			break;
		// calculate due date
		case R.id.cmdTinhToan:
			AppUtils.openActivity(this, TinhToan.class);
			break;
		case R.id.cmdHelp:
			// DisplayHTML loads a URL from its extra "0", here the bundled about page.
			AppUtils.openActivity(this, DisplayHTML.class,
					"file:///android_asset/data/about.htm");
			break;
		case R.id.cmdExit:
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);

		// set display home
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// load resources
		initViews();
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
		super.onDestroy();

		// Clean up cache
		if (isTaskRoot()) {
			AQUtility.cleanCacheAsync(this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// if home button then confirm exit
		if (item.getItemId() == android.R.id.home)
			showExitDialog();

		return super.onOptionsItemSelected(item);
	}
}
