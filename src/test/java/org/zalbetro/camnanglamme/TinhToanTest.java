/*
 * Robolectric test of the TinhToan screen reached from the menu. It checks the label for today's
 * date and picks a start date 100 days back through the date-picker dialog. It then checks the
 * date and the weeks-and-days age that Calculate writes.
 */
package org.zalbetro.camnanglamme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TinhToanTest {

	private static String text(AppCompatActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void dueDateAndAgeFromPickedStartDate() throws Exception {
		Intent open = MainMenuTest.click(MainMenuTest.start(), R.id.cmdTinhToan);
		AppCompatActivity screen = Robolectric.buildActivity(TinhToan.class, open).setup().get();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Calendar day = Calendar.getInstance();
		// The expected text uses the dd/MM/yyyy pattern that AppUtils.formatDate also uses.
		assertEquals(format.format(day.getTime()), text(screen, R.id.txtToday));

		// 100 days ago: 14 weeks and 2 days
		day.add(Calendar.DAY_OF_MONTH, -100);
		screen.findViewById(R.id.cmdChooseStartDate).performClick();
		// The picker is a DialogFragment whose show runs through a fragment transaction, so the
		// looper must run before findFragmentByTag can see it.
		ShadowLooper.idleMainLooper();
		DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("datePicker");
		DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
		// DatePickerDialog months are zero-based like Calendar.MONTH, so the values pass straight
		// through; a date in March arrives as month 2.
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(format.format(day.getTime()), text(screen, R.id.txtStartPeriod));

		screen.findViewById(R.id.cmdCalculate).performClick();
		// day now holds today minus 100 days, so adding 280 makes the expected date the picked
		// start plus 280 days, which is today plus 180.
		day.add(Calendar.DAY_OF_MONTH, 280);
		assertEquals(format.format(day.getTime()), text(screen, R.id.txtBornDate));
		assertEquals("14 tuần 2 ngày", text(screen, R.id.txtFetusAge));

		// The home item must finish the screen.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}
}
