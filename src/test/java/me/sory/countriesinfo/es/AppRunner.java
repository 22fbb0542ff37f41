package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: starts screens the way the app starts them and lets their background work end.
 */
public class AppRunner {

	/** Starts the main menu from the launcher intent and waits for its first-start import. */
	public static CountriesInfo_Activity startMain() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), CountriesInfo_Activity.class);
		// setup() takes the activity through create, start and resume before the import is waited
		// on.
		CountriesInfo_Activity main = Robolectric.buildActivity(CountriesInfo_Activity.class, launcher).setup().get();
		finishImport(main);
		return main;
	}

	public static void finishImport(CountriesInfo_Activity main) {
		try {
			// Null when no import was started, and then only the idle runs.
			if (main.m_ImportDataThread != null)
				main.m_ImportDataThread.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Must follow the join: work the thread posted to the main looper runs only once the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the given activity asked for last. */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = nextIntent(from);
		// Also fails when nothing was started, with next shown as null.
		if (next == null || !next.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError("expected " + type.getName() + " to start, got " + next);
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		// Runs the main-looper work posted during setup before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The intent that the activity, or a view of it through the application, started last. */
	public static Intent nextIntent(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Starts made through the application context are recorded on the application, not on the
		// activity.
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The rows of a list screen (layout main_page_list). */
	public static List<View> rows(Activity list) {
		// Rows are the children of the first child of the center layout.
		ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.main_page_list_0_layout_center_vertical)).getChildAt(0);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < rows.getChildCount(); i++)
			out.add(rows.getChildAt(i));
		return out;
	}

	/** The name that each row of a list screen shows. */
	public static List<String> rowNames(Activity list, int nameId) {
		List<String> out = new ArrayList<String>();
		for (View row : rows(list))
			out.add(((TextView) row.findViewById(nameId)).getText().toString());
		return out;
	}

	/** Picks an order in a list screen's sort dialog and presses OK (or only OK, for -1). */
	public static void sort(Activity list, int order) {
		list.findViewById(R.id.main_page_list_0_btn_sort).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// -1 keeps the dialog's current choice and only presses OK.
		if (order >= 0)
			shadowOf(dialog).clickOnItem(order);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page that a page screen (layout main_page) shows now. */
	public static View currentPage(Activity screen) {
		try {
			// getField finds only public fields, so the screen must declare pages as public.
			List<?> pages = (List<?>) screen.getClass().getField("pages").get(screen);
			return (View) pages.get(((ViewPager) screen.findViewById(R.id.main_page_0_pager)).getCurrentItem());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The names of the countries that a page lists in its container listId. */
	public static List<String> pageCountries(View page, int listId) {
		ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(listId)).getChildAt(0);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++)
			out.add(((TextView) rows.getChildAt(i).findViewById(R.id.list_item_frame_country_0_tv_name)).getText().toString());
		return out;
	}

	/**
	 * Checks a screen's search (0 for none), share, settings, about and exit buttons: each opens
	 * its screen, a chooser for share, and exit finishes the screen.
	 */
	public static void assertButtons(Activity screen, int search, int share, int settings, int about, int exit) {
		if (search != 0) {
			screen.findViewById(search).performClick();
			assertEquals(CountriesInfo_Activity_find.class.getName(), nextIntent(screen).getComponent().getClassName());
		}
		screen.findViewById(share).performClick();
		// Share starts a chooser intent, so it is checked by action rather than by component.
		assertEquals(Intent.ACTION_CHOOSER, nextIntent(screen).getAction());
		screen.findViewById(settings).performClick();
		assertEquals(CountriesInfo_Activity_preference.class.getName(), nextIntent(screen).getComponent().getClassName());
		screen.findViewById(about).performClick();
		assertEquals(CountriesInfo_Activity_about.class.getName(), nextIntent(screen).getComponent().getClassName());
		// Exit goes last, because it finishes the screen.
		screen.findViewById(exit).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Every text that the visible views of a tree show, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A hidden view skips its whole subtree; INVISIBLE and GONE both count as hidden.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, so views with no text leave no entry.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
