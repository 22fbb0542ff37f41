/*
 * Robolectric tests for the quiz screen and its result screen, driven through the same clicks a
 * user would make. Each quiz is opened from the main menu and its type is then picked in the
 * first-start dialog, so `openQuiz` and `chooseType` must run in that order. Quiz state is read
 * straight from the activity's arrays (`_name`, `variantes`, `correct_id`, `_id`, `btn_status`).
 * Preferences are written to the database before the quiz opens, so the question count and regions
 * take effect. The result screen is also built directly from a hand-made intent, to check its
 * counts.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Answer button ids by position, so an index from `correct_id` maps to the button that shows
	 * that variant.
	 */
	private static final int[] ANSWERS = {R.id.main_quiz_0_btn_1, R.id.main_quiz_0_btn_2, R.id.main_quiz_0_btn_3, R.id.main_quiz_0_btn_4};

	/** Opens the quiz from the main menu and picks its type in the first-start dialog. */
	private static CountriesInfo_Activity_quiz openQuiz(CountriesInfo_Activity main, int type) {
		main.findViewById(R.id.main_0_btn_43).performClick();
		CountriesInfo_Activity_quiz quiz = AppRunner.startNext(main, CountriesInfo_Activity_quiz.class);
		chooseType(type);
		return quiz;
	}

	private static void chooseType(int type) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The type dialog offers five quiz types; a changed count would make the type indexes used
		// below (0, 3, 4) point at other types.
		assertEquals(5, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(type);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the work posted by the dialog's click runs before the test
		// reads the quiz views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int statusMark(CountriesInfo_Activity_quiz quiz, int question) {
		// Reads which drawable resource the status mark was built from, which tells green (right),
		// red (wrong) and gray (not yet answered) apart.
		return shadowOf(quiz.btn_status[question].getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachAnswerIsJudgedAndTheLastOpensTheResult() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// Stores a count of 20 before opening, so the quiz builds 20 status marks and 20
		// questions.
		new CountriesInfo_DBTA_app_preferences(main.dbOpenHelper.getWritableDatabase()).insertQuizQuestionCount(20);
		CountriesInfo_Activity_quiz quiz = openQuiz(main, 0);
		assertEquals(20, ((LinearLayout) quiz.findViewById(R.id.main_quiz_center_status)).getChildCount());
		String title = ((TextView) quiz.findViewById(R.id.main_quiz_0_tv_name)).getText().toString();
		assertTrue(title, title.endsWith(quiz._name[0]));
		// The four variants of a question must all differ, or the set would be smaller than 4.
		assertEquals(4, new HashSet<String>(Arrays.asList(quiz.variantes[0])).size());

		quiz.findViewById(ANSWERS[quiz.correct_id[0]]).performClick();
		assertEquals(CountriesInfo_TXT.correct, ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.quiz_green, statusMark(quiz, 0));
		// Adding 1 modulo 4 always picks a wrong button; for example correct index 3 gives button
		// 0.
		quiz.findViewById(ANSWERS[(quiz.correct_id[1] + 1) % 4]).performClick();
		assertEquals(CountriesInfo_TXT.not_correct, ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.quiz_red, statusMark(quiz, 1));
		// Question 2 is not answered yet, so its mark stays gray.
		assertEquals(R.drawable.quiz_gray, statusMark(quiz, 2));

		// Answers the remaining 18 questions with the first button, right or wrong, until the last
		// one launches the result screen.
		for (int i = 2; i < 20; i++)
			quiz.findViewById(ANSWERS[0]).performClick();
		Intent result = AppRunner.nextIntent(quiz);
		assertEquals(CountriesInfo_Activity_quiz_result.class.getName(), result.getComponent().getClassName());
		assertEquals(20, result.getIntExtra("QUESTION_COUNT", 0));

		// Refresh brings back the type dialog; type 3 gives answers whose button text contains
		// "km".
		quiz.findViewById(R.id.main_quiz_0_btn_refresh).performClick();
		chooseType(3);
		assertTrue(((Button) quiz.findViewById(ANSWERS[0])).getText().toString().contains("km"));
	}

	@Test
	public void theFourAnswersComeFromTheChosenRegionsAndHoldTheRightOne() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// Limits the quiz to region "1," (the stored list format ends with a comma). In that
		// region the four capitals below are the only choices.
		new CountriesInfo_DBTA_app_preferences(main.dbOpenHelper.getWritableDatabase()).insertQuizRegions("1,");
		CountriesInfo_DBTA_capital capitals = new CountriesInfo_DBTA_capital(main, main.dbOpenHelper.getWritableDatabase());
		List<String> europe = Arrays.asList("Madrid", "Berna", "Varsovia", "Praga");

		CountriesInfo_Activity_quiz quiz = openQuiz(main, 0);

		// For every question, the variant set must equal the four capitals, and the variant at
		// `correct_id` must be the capital stored for that question's country id.
		for (int question = 0; question < quiz.QUESTION_COUNT; question++) {
			assertTrue(new HashSet<String>(europe).equals(new HashSet<String>(Arrays.asList(quiz.variantes[question]))));
			assertEquals(capitals.selectFromId(quiz._id[question]).get_capital(), quiz.variantes[question][quiz.correct_id[question]]);
		}
	}

	@Test
	public void theResultCountsRightAndWrongAnswersAndTagsThePicks() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// Two questions with four variants each. `result` marks question 0 as right (1) and
		// question 1 as wrong (-1). `answer_id` 3 on question 1 points at "Praga", which differs
		// from the correct "Tokio" at index 1.
		Intent intent = new Intent(main, CountriesInfo_Activity_quiz_result.class)
				.putExtra("VARIANTES_COUNT", 4).putExtra("QUESTION_COUNT", 2)
				.putExtra("result", new int[] {1, -1}).putExtra("_name", new String[] {"España", "Japón"})
				.putExtra("variantes_0", new String[] {"Madrid", "Berna", "Praga", "Rabat"})
				.putExtra("post_variantes_0", new String[] {"", "", "", ""})
				.putExtra("variantes_1", new String[] {"Ottawa", "Tokio", "Rabat", "Praga"})
				.putExtra("post_variantes_1", new String[] {"", "", "", ""})
				.putExtra("correct_id", new int[] {0, 1}).putExtra("answer_id", new int[] {0, 3});
		CountriesInfo_Activity_quiz_result result = Robolectric.buildActivity(CountriesInfo_Activity_quiz_result.class, intent).setup().get();

		// One right answer out of one wrong-free count is shown as "1/1"; the -1 entry is not
		// counted as right here.
		assertEquals(CountriesInfo_TXT.quiz_your_answer + ": 1/1",
				((TextView) result.findViewById(R.id.main_quiz_result_0_tv_last_answers)).getText().toString());
		LinearLayout list = (LinearLayout) result.findViewById(R.id.main_quiz_result_0_center);
		// Child 2 is read as the second question's entry. It must show the right answer and tag
		// the picked wrong one with the "your answer" text.
		String second = ((TextView) list.getChildAt(2)).getText().toString();
		assertTrue(second, second.contains("Tokio") && second.contains("Praga (" + CountriesInfo_TXT.quiz_your_answer + ")"));

		// The A+ button must enlarge the text of the entries already on screen, not only of new
		// ones.
		float size = ((TextView) list.getChildAt(0)).getTextSize();
		result.findViewById(R.id.main_quiz_result_0_btn_a_plus).performClick();
		assertTrue(((TextView) list.getChildAt(0)).getTextSize() > size);
	}

	@Test
	public void quizButtonsOpenTheirScreens() {
		// Type 4 is used only so the dialog closes; the test then checks that each bottom button
		// opens its screen.
		CountriesInfo_Activity_quiz quiz = openQuiz(AppRunner.startMain(), 4);

		AppRunner.assertButtons(quiz, 0, R.id.main_quiz_0_btn_share, R.id.main_quiz_0_btn_settings,
				R.id.main_quiz_0_btn_about, R.id.main_quiz_0_btn_exit);
	}
}
