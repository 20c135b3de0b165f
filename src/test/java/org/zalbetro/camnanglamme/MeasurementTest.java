/*
 * Checks that values handed to the object that a_2.a returns for the menu activity can be read
 * back. It covers a user property looked up by origin and name prefix, a conditional user property
 * until it is removed, and the current screen's name and class.
 */
package org.zalbetro.camnanglamme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

	@Test
	public void wrapperForwardsAndGetsBack() throws Exception {
		Activity menu = MainMenuTest.start();
		a_2 measurement = a_2.a(menu);

		measurement.a("mang_thai", "app", (Object) "tuan_14");
		assertEquals("tuan_14", measurement.a("app", "mang", false).get("mang_thai"));

		Bundle property = new Bundle();
		property.putString("name", "du_sinh");
		property.putString("origin", "app");
		measurement.c(property);
		assertEquals("du_sinh", measurement.a("app", "du").get(0).getString("name"));
		// After removal by name and origin, no conditional property with the prefix "du" is left,
		// so the list is empty.
		measurement.a("du_sinh", "app", (Bundle) null);
		assertEquals(0, measurement.a("app", "du").size());

		measurement.a(menu, "Trang chính", "MainMenu");
		assertEquals("Trang chính", measurement.d());
		assertEquals("MainMenu", measurement.e());
	}
}
