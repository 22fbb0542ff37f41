package me.sory.countriesinfo.es;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts screens the way the app starts them and lets their background work end.
 */
public class AppRunner {

	/** Starts the main menu from the launcher intent and waits for its first-start import. */
	public static CountriesInfo_Activity startMain() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), CountriesInfo_Activity.class);
		CountriesInfo_Activity main = Robolectric.buildActivity(CountriesInfo_Activity.class, launcher).setup().get();
		finishImport(main);
		return main;
	}

	public static void finishImport(CountriesInfo_Activity main) {
		try {
			if (main.m_ImportDataThread != null)
				main.m_ImportDataThread.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the given activity asked for last. */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = nextIntent(from);
		if (next == null || !next.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError("expected " + type.getName() + " to start, got " + next);
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The intent that the activity, or a view of it through the application, started last. */
	public static Intent nextIntent(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Every text that the visible views of a tree show, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
