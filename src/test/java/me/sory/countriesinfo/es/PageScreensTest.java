/*
 * Runs the same checks over the eight detail page screens listed in PAGES, each built straight
 * from an intent with a list of ids and position 0. It checks that the font buttons can be pressed
 * on a screen with no pages without an exception, and that the top counter follows the pager. It
 * also checks that text sizes stay at 120 percent of a hidden reference text on a dense screen,
 * including the search results and facts screens. Two more tests cover a cancelled sort choice on
 * the region list and a recreated quiz that must not ask for its type again.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {

	/** The page screens, each with a frame's hidden size reference and a text that follows it. */
	private static final Object[][] PAGES = {
			{CountriesInfo_Activity_country.class, R.id.frame_country_0_tv_control, R.id.frame_country_0_tv_vvp},
			{CountriesInfo_Activity_region.class, R.id.frame_region_0_tv_control, R.id.frame_region_0_tv_description},
			{CountriesInfo_Activity_language.class, R.id.frame_language_0_tv_control, R.id.frame_language_0_tv_global_text},
			{CountriesInfo_Activity_ocean.class, R.id.frame_ocean_0_tv_control, R.id.frame_ocean_0_tv_description},
			{CountriesInfo_Activity_sea.class, R.id.frame_sea_0_tv_control, R.id.frame_sea_0_tv_description},
			{CountriesInfo_Activity_currency.class, R.id.frame_currency_0_tv_control, R.id.frame_currency_0_tv_description},
			{CountriesInfo_Activity_organization.class, R.id.frame_organization_0_tv_control, R.id.frame_organization_0_tv_description},
			{CountriesInfo_Activity_board.class, R.id.frame_board_0_tv_control, R.id.frame_board_0_tv_global_text}};

	/**
	 * Casts the Object entry to an activity class. The id varargs become the protocol_list_id
	 * array, so passing no ids gives an empty list with no pages.
	 */
	@SuppressWarnings("unchecked")
	private static Activity page(Activity main, Object type, int... ids) {
		Intent intent = new Intent(main, (Class<Activity>) type).putExtra("protocol_list_id", ids).putExtra("protocol_position", 0);
		return Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
	}

	private static void assertFollowsTheControl(View control, View text) {
		// The text must be 120 percent of the control's size, within half a pixel: a 20 px control
		// gives 24 px.
		assertEquals(((TextView) control).getTextSize() * 120 / 100, ((TextView) text).getTextSize(), 0.5f);
	}

	@Test
	public void theFontButtonsLeaveAScreenWithNoPagesOpen() {
		CountriesInfo_Activity main = AppRunner.startMain();
		for (Object[] screen : PAGES) {
			// With no ids the pager is empty, and the test passes if neither click throws.
			Activity empty = page(main, screen[0]);
			empty.findViewById(R.id.main_page_0_btn_a_plus).performClick();
			empty.findViewById(R.id.main_page_0_btn_a_minus).performClick();
		}
	}

	@Test
	public void thePageCounterFollowsASwipeBetweenTwoPages() {
		CountriesInfo_Activity main = AppRunner.startMain();
		for (Object[] screen : PAGES) {
			// Two ids give two pages, and moving to the second makes the counter start with page
			// 2.
			Activity pages = page(main, screen[0], 1, 2);
			((ViewPager) pages.findViewById(R.id.main_page_0_pager)).setCurrentItem(1);
			String top = ((TextView) pages.findViewById(R.id.main_page_0_tv_count_center)).getText().toString();
			// The message includes the screen class, so a failure names the screen that failed.
			assertTrue(screen[0] + top, top.startsWith("Página: 2 de"));
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textSizesFollowTheSavedPercentOnADenseScreen() {
		CountriesInfo_Activity main = AppRunner.startMain();
		for (Object[] screen : PAGES) {
			View page = AppRunner.currentPage(page(main, screen[0], 1));
			assertFollowsTheControl(page.findViewById((Integer) screen[1]), page.findViewById((Integer) screen[2]));
		}

		// The search results take an eight-slot id array and the search text under the extra key
		// "sting". Their first result row is compared with that screen's own control.
		Intent search = new Intent(main, CountriesInfo_Activity_find_list.class)
				.putExtra("protocol_list_id", new int[] {1, 0, 0, 0, 0, 0, 0, 0}).putExtra("sting", "mar");
		Activity results = Robolectric.buildActivity(CountriesInfo_Activity_find_list.class, search).setup().get();
		assertFollowsTheControl(results.findViewById(R.id.main_find_list_0_tv_control),
				((ViewGroup) results.findViewById(R.id.main_find_0_layout_center_vertical)).getChildAt(0));

		// The facts screen is reached from its menu button, and the first child of its center
		// layout must follow its control.
		main.findViewById(R.id.main_0_btn_13).performClick();
		Activity facts = AppRunner.startNext(main, CountriesInfo_Activity_facts.class);
		assertFollowsTheControl(facts.findViewById(R.id.main_facts_0_tv_control),
				((ViewGroup) facts.findViewById(R.id.main_facts_center)).getChildAt(0));
	}

	@Test
	public void aCancelledSortChoiceIsNeitherShownNorAppliedNextTime() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_22).performClick();
		CountriesInfo_Activity_region_list list = AppRunner.startNext(main, CountriesInfo_Activity_region_list.class);

		list.findViewById(R.id.main_page_list_0_btn_sort).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choice 2 is picked and then cancelled. Reopening the dialog must show item 0 checked,
		// and applying the current choice keeps Europa first.
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		list.findViewById(R.id.main_page_list_0_btn_sort).performClick();
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		AppRunner.sort(list, -1);
		assertEquals("Europa", AppRunner.rowNames(list, R.id.list_item_frame_simple_0_tv_name).get(0));
	}

	@Test
	public void aTurnedQuizDoesNotAskForItsTypeAgain() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_43).performClick();
		// The quiz is built from the intent recorded by the menu button. Confirming the type
		// dialog and idling the looper lets the dialogs it starts appear before they are counted.
		ActivityController<CountriesInfo_Activity_quiz> quiz = Robolectric.buildActivity(CountriesInfo_Activity_quiz.class, AppRunner.nextIntent(main)).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int shown = ShadowDialog.getShownDialogs().size();

		// Recreating the activity, as on a rotation, must show no new dialog, so the count stays
		// the same.
		quiz.recreate();

		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
