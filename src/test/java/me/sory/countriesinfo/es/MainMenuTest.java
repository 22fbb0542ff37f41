/*
 * Checks the main menu: its title and twelve module labels, that each module button starts its own
 * screen, that sharing wraps a send intent in a chooser, and that exit finishes the activity.
 * Clicks are checked through the next intent the activity recorded, without starting the target
 * screens.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherOpensMenuWithItsTwelveModules() {
		CountriesInfo_Activity main = AppRunner.startMain();

		// Texts are collected from the menu's background layout in the order the layout holds
		// them, so the app name comes before the twelve labels.
		List<String> texts = AppRunner.texts(main.findViewById(R.id.main_0_fon));
		assertEquals(Arrays.asList(CountriesInfo_TXT.app_name,
				"Encontrar", "Mapa", "Datos", "Países", "Región", "Idiomas",
				"Moneda", "Organización", "Junta", "Mar", "Océano", "Interrogatorio"), texts);
	}

	@Test
	public void eachModuleOpensItsScreen() {
		CountriesInfo_Activity main = AppRunner.startMain();
		int[] buttons = {R.id.main_0_btn_11, R.id.main_0_btn_12, R.id.main_0_btn_13,
				R.id.main_0_btn_21, R.id.main_0_btn_22, R.id.main_0_btn_23,
				R.id.main_0_btn_31, R.id.main_0_btn_32, R.id.main_0_btn_33,
				R.id.main_0_btn_41, R.id.main_0_btn_42, R.id.main_0_btn_43};
		// screens holds the expected target at the same index as its button in buttons.
		Class<?>[] screens = {CountriesInfo_Activity_find.class, CountriesInfo_Activity_map.class,
				CountriesInfo_Activity_facts.class, CountriesInfo_Activity_country_list.class,
				CountriesInfo_Activity_region_list.class, CountriesInfo_Activity_language_list.class,
				CountriesInfo_Activity_currency_list.class, CountriesInfo_Activity_organization_list.class,
				CountriesInfo_Activity_board_list.class, CountriesInfo_Activity_sea_list.class,
				CountriesInfo_Activity_ocean_list.class, CountriesInfo_Activity_quiz.class};

		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Under Robolectric a click only records the intent, so one menu instance serves all
			// twelve checks.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void shareSendsTheAppTextThroughAChooser() {
		CountriesInfo_Activity main = AppRunner.startMain();

		main.findViewById(R.id.main_0_btn_share).performClick();

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The text to share travels inside the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(CountriesInfo_TXT.send_text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitFinishesTheMenu() {
		CountriesInfo_Activity main = AppRunner.startMain();

		main.findViewById(R.id.main_0_btn_exit).performClick();

		assertTrue(main.isFinishing());
	}
}
