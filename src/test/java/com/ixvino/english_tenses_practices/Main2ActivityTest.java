/*
 * Drives Main2Activity under Robolectric through its three layers, the lesson menu (lay1), the
 * question list and the answer panel (lay3), checking which layer is visible after each tap or
 * back press. JUnit makes a new test object per method, so the field initialisers give each test a
 * freshly set-up activity. Timed ad behaviour is checked on the main looper's clock, and
 * System.exit is caught through SystemExit.of. The last test checks the lesson resource arrays
 * themselves, whose bad entries would otherwise fail only when tapped.
 */
package com.ixvino.english_tenses_practices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** Each lesson button with the question array and "_answer" array its fun method loads. */
    private static final int[][] LESSONS = {
            {R.id.button8, R.array.present_indefinite, R.array.present_indefinite_answer},
            {R.id.button16, R.array.past_indefinite, R.array.past_indefinite_answer},
            {R.id.button15, R.array.futureIndefinite, R.array.futureIndefinite_answer},
            {R.id.button14, R.array.past_perfect, R.array.past_perfect_answer},
            {R.id.button9, R.array.present_perfect_continuous, R.array.present_perfect_continuous_answer},
            {R.id.button6, R.array.present_continuous, R.array.present_continuous_answer},
            {R.id.button13, R.array.past_Continuous, R.array.past_Continuous_answer},
            {R.id.button11, R.array.present_perfect, R.array.present_perfect_answer},
    };

    /**
     * setup() takes the activity through create, start and resume, so the layout, the adapters and
     * the start-up ad exist before a test reads them.
     */
    private final Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    private final ListView questions = activity.findViewById(R.id.list);
    private final Resources resources = activity.getResources();

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheLessonMenuBannerAndAd() {
        // At start only the menu shows, the banner container holds exactly one child, and the
        // start-up interstitial has already toasted "show".
        assertEquals(View.VISIBLE, visibility(R.id.lay1));
        assertEquals(View.GONE, visibility(R.id.list));
        assertEquals(View.GONE, visibility(R.id.lay3));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner)).getChildCount());
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachLessonButtonListsItsQuestions() {
        // The buttons lie in lay1, which is GONE after the first tap, but performClick fires on a
        // hidden view too, so each lesson opens straight from the previous lesson's list.
        for (int[] lesson : LESSONS) {
            activity.findViewById(lesson[0]).performClick();
            ListAdapter shown = questions.getAdapter();
            String[] expected = resources.getStringArray(lesson[1]);
            String[] actual = new String[shown.getCount()];
            for (int i = 0; i < actual.length; i++) {
                actual[i] = (String) shown.getItem(i);
            }
            assertArrayEquals(expected, actual);
            assertEquals(View.VISIBLE, visibility(R.id.list));
            assertEquals(View.GONE, visibility(R.id.lay1));
        }
    }

    @Test
    public void aQuestionShowsItsAnswerAndRuleInBothLanguages() {
        activity.findViewById(R.id.button16).performClick();
        // Position and id 2 are passed with no row view, so the handler must rely on the position
        // alone. The answer view shows only the text before "*", and rule 1 fills both rule views.
        questions.performItemClick(null, 2, 2);
        assertEquals(resources.getStringArray(R.array.past_indefinite)[2], text(R.id.questionTxt));
        assertEquals("They played football", text(R.id.answerTxt));
        assertEquals(resources.getStringArray(R.array.rull_in_english)[1], text(R.id.textView6));
        assertEquals(resources.getStringArray(R.array.rull_in_bengali)[1], text(R.id.textView7));
        assertEquals(View.VISIBLE, visibility(R.id.lay3));
        assertEquals(View.GONE, visibility(R.id.list));
    }

    @Test
    public void lessonsEightAndTenAreNotReady() {
        for (int button : new int[] {R.id.button12, R.id.button10}) {
            // Clearing the toasts makes getTextOfLatestToast null unless this tap toasts, so the
            // second button cannot pass on the first button's toast.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals("working on it.........", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, visibility(R.id.list));
        }
    }

    @Test
    public void backStepsFromAnswerToQuestionsToMenuToTheTenseList() {
        activity.findViewById(R.id.button8).performClick();
        questions.performItemClick(null, 0, 0);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.list));
        assertEquals(View.GONE, visibility(R.id.lay3));
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.lay1));
        assertEquals(View.GONE, visibility(R.id.list));
        // getNextStartedActivity hands out each intent once, so null here shows the second back
        // stayed in this activity; only the third back starts MainActivity and finishes this one.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tenseListLinkOpensMainActivity() {
        activity.findViewById(R.id.txtv1).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backToTheMenuRequestsAnAdOnlyOutsideTheMinuteAfterOne() {
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.button8).performClick();
        activity.onBackPressed();
        // idle() runs only work that is already due; delayed work stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Moving the clock 60 seconds runs the delayed work, which toasts "Thanks For supporting".
        // After that, a return to the menu toasts "show" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Thanks For supporting", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.button8).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeDialogCancelsOrEndsTheProcess() {
        for (int cancel : new int[] {R.id.btnn_cancle, R.id.cancel_image_wrong6}) {
            // A new dialog opens on each pass, since the previous pass dismissed its own, and
            // getLatestDialog returns the newest one.
            activity.dialogs_close();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        activity.dialogs_close();
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.btnn_close);
        // The close button ends the process with status 0, which SystemExit.of returns instead of
        // ending the test run.
        assertEquals(Integer.valueOf(0), SystemExit.of(close::performClick));
    }

    /** Bad lesson data would crash a tap: each answer is "text*N", N indexing both rule arrays. */
    @Test
    public void everyLessonAnswerNamesARuleOfBothArrays() {
        int rules = resources.getStringArray(R.array.rull_in_english).length;
        assertEquals(rules, resources.getStringArray(R.array.rull_in_bengali).length);
        for (int[] lesson : LESSONS) {
            String[] answers = resources.getStringArray(lesson[2]);
            // Tapping question i reads answer i, so the two arrays must be equally long.
            assertEquals(resources.getStringArray(lesson[1]).length, answers.length);
            for (String answer : answers) {
                // The pattern is one or more characters without "," or "*", then one "*", then
                // digits. "They played football*1" matches and "a*b*1" does not; the entry itself
                // is the failure message.
                assertTrue(answer, answer.matches("[^,*]+\\*\\d+"));
                // The number must index both rule arrays; digits too large for an int make
                // parseInt throw and fail the test.
                assertTrue(answer, Integer.parseInt(answer.split("\\*")[1]) < rules);
            }
        }
    }
}
