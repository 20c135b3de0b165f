/*
 * Computes a due date from the first day of the last period and shows it with the elapsed weeks
 * and days. startDate begins as the current moment, and the Choose button opens DatePickerFragment
 * seeded with it. The dialog reports back to this activity through onDateSet, which updates the
 * same Date object in place. The result appears only after the user presses Calculate, which reads
 * startDate at that time.
 */
package org.zalbetro.camnanglamme;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;

/**
 * Calculate due date when user choose starting date of period
 * 
 */
public class TinhToan extends AppCompatActivity implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {
	private AdView adView;
	private AQuery query;
	/**
	 * Replaced only in initViews; onDateSet changes its time in place, and calculateDueDate reads
	 * it.
	 */
	private Date startDate;

	// calculate duedate and display
	private void calculateDueDate() {
		Calendar cld = Calendar.getInstance();

		cld.setTime(startDate);
		// Adds 280 days (40 weeks), with Calendar rolling over months and years; e.g. 1 January
		// plus 280 days is 8 October in a non-leap year.
		cld.add(Calendar.DAY_OF_MONTH, 280);

		Date dueDate = cld.getTime();

		// show due date and calculate current age
		query.id(R.id.txtBornDate).text(AppUtils.formatDate(dueDate));
		Date curDate = new Date(System.currentTimeMillis()); 
		// Whole days by integer division of the millisecond gap, e.g. 100 days gives 14 weeks and
		// 2 days; a future start gives a negative gap, so -10 days shows -1 weeks and -3 days.
		long diffInDays = (curDate.getTime()  - this.startDate.getTime()) / (1000 * 60 * 60 * 24);  
		int nWeek = ((int) diffInDays) / 7;
		int nDay = ((int) diffInDays) % 7;
		
		// Formats as "<weeks> tuần <days> ngày".
		query.id(R.id.txtFetusAge).text(String.format("%d tuần %d ngày", nWeek, nDay));
	}

	// show start date
	private void showStartDate() {
		query.id(R.id.txtStartPeriod).text(AppUtils.formatDate(startDate));
	}

	private void finishActivity() {
		finish();
	}

	private void initViews() {
		// get controls
		this.query = new AQuery(this);
		this.query.id(R.id.cmdChooseStartDate).clicked(this);
		this.query.id(R.id.cmdCalculate).clicked(this);

		// The same instant is shown as both today and the default start, so Calculate before
		// picking gives 280 days from now and age 0.
		startDate = new Date(System.currentTimeMillis());
		this.query.id(R.id.txtToday).text(AppUtils.formatDate(startDate));
		this.query.id(R.id.txtStartPeriod).text(AppUtils.formatDate(startDate));
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cmdChooseStartDate:
			// Seeds the picker with the current start date.
			DatePickerFragment.newInstance(startDate.getTime()).show(
					getSupportFragmentManager(), "datePicker");
			break;
		case R.id.cmdCalculate:
			calculateDueDate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tinhtoan);

		// set display home
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		this.initViews();

		// show ad request
		Bundle extras = new Bundle();
		extras.putString("npa", "1");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		adView = this.findViewById(R.id.adViewTinhToan);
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
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only refreshes the start label; the due date and age stay stale until Calculate is
		// pressed again.
		this.startDate.setTime(AppUtils.toMillis(year, monthOfYear, dayOfMonth));
		showStartDate();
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
		// if home button then finish
		if (item.getItemId() == android.R.id.home)
			finishActivity();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Keeps the initial time in its arguments under "milisec", which the system restores when the
	 * fragment is re-created; onCreateDialog casts the host to TinhToan, so the fragment can only
	 * be shown from that activity.
	 */
	public static class DatePickerFragment extends DialogFragment {
		private static long selectedMillis;

		public static DatePickerFragment newInstance(long selectedDate) {
			DatePickerFragment dialog = new DatePickerFragment();

			Bundle args = new Bundle();
			args.putLong("milisec", selectedDate);

			dialog.setArguments(args);
			return dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			selectedMillis = getArguments().getLong("milisec");

			Calendar cld = Calendar.getInstance();
			cld.setTimeInMillis(selectedMillis);

			// Calendar.MONTH is zero-based, matching DatePickerDialog's month argument, so no
			// adjustment is needed.
			return new DatePickerDialog(getActivity(),
					(TinhToan) getActivity(), cld.get(Calendar.YEAR),
					cld.get(Calendar.MONTH), cld.get(Calendar.DAY_OF_MONTH));
		}

	}
}
