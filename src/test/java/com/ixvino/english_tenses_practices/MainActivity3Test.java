/*
 * Drives MainActivity3 under Robolectric. Its 14-entry menu (list1x) shows the direct set of a
 * kind from each of the first seven entries and the matching indirect set from the last seven, in
 * the row list (list1). A set is five parallel resource arrays that the row adapter's getView
 * reads by index, and row() inflates a row to read back its six texts. Each test starts on a
 * freshly set-up activity built by the field initialisers. Back presses may end the process, which
 * SystemExit.of captures as a status.
 */
package com.ixvino.english_tenses_practices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    /** The five arrays of each kind, in menu order: question, answer, English, Hindi, Bengali. */
    private static final int[][] KINDS = {
            {R.array.simple_direct_question, R.array.simple_direct_answer, R.array.simple_direct_english,
                    R.array.simple_direct_hindi, R.array.simple_direct_bengali},
            {R.array.imperative_direct_question, R.array.imperative_direct_answer, R.array.imperative_english,
                    R.array.imperative_direct_hindi, R.array.imperative_direct_bengali},
            {R.array.interrogative_direct_question, R.array.interrogative_direct_answer,
                    R.array.interrogative_direct_english, R.array.interrogative_direct_hindi,
                    R.array.interrogative_direct_bengali},
            {R.array.exclamatory_direct_question, R.array.exclamatory_direct_answer,
                    R.array.exclamatory_direct_english, R.array.exclamatory_direct_hindi,
                    R.array.exclamatory_direct_bengali},
            {R.array.wh_direct_question, R.array.wh_direct_answer, R.array.wh_direct_english,
                    R.array.wh_direct_hindi, R.array.wh_direct_bengali},
            {R.array.let_direct_questing, R.array.let_direct_answer, R.array.let_direct_english,
                    R.array.let_direct_hindi, R.array.let_direct_bengali},
            {R.array.may_direct_question, R.array.may_direct_answer, R.array.may_direct_english,
                    R.array.may_direct_hindi, R.array.may_direct_bengali},
    };

    private final MainActivity3 activity = Robolectric.buildActivity(MainActivity3.class).setup().get();
    private final ListView menu = activity.findViewById(R.id.list1x);
    /**
     * The menu (list1x) and the rows of the chosen set (list1) are separate lists, and both are
     * present from the start.
     */
    private final ListView rows = activity.findViewById(R.id.list1);
    private final Resources resources = activity.getResources();

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The six texts of row i of the set on screen. */
    private String[] row(int i) {
        // A null convertView makes getView inflate a new row, so the texts come from the adapter
        // rather than from a recycled view on screen.
        View view = rows.getAdapter().getView(i, null, rows);
        // Index 0 is the row number, and indexes 1 to 5 follow the column order of KINDS, which
        // the tests compare with an offset of one.
        int[] ids = {R.id.id_txt, R.id.question_txt, R.id.answer_txt, R.id.rule_txt, R.id.rule_hindi, R.id.rule_bengali};
        String[] texts = new String[ids.length];
        for (int t = 0; t < ids.length; t++) {
            texts[t] = ((TextView) view.findViewById(ids[t])).getText().toString();
        }
        return texts;
    }

    @Test
    public void startShowsTheMenuBannerAndAd() {
        assertEquals(14, menu.getAdapter().getCount());
        // Checks the last of the 14 entries against entry 13 of the ss array.
        assertEquals(resources.getStringArray(R.array.ss)[13], menu.getAdapter().getItem(13));
        assertEquals(View.VISIBLE, visibility(R.id.constraintLayout));
        assertEquals(View.GONE, visibility(R.id.list1));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner2)).getChildCount());
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEntryShowsItsSetNumberedWithTheThreeRules() {
        menu.performItemClick(null, 1, 1);
        // Entry 1 toasts its position, "1", and replaces the menu with the rows of the imperative
        // set, KINDS[1].
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.list1));
        assertEquals(View.GONE, visibility(R.id.constraintLayout));
        String[] questions = resources.getStringArray(R.array.imperative_direct_question);
        assertEquals(questions.length, rows.getAdapter().getCount());
        for (int i = 0; i < questions.length; i++) {
            String[] row = row(i);
            // Rows are numbered from 1, so row 0 shows "1".
            assertEquals(String.valueOf(i + 1), row[0]);
            for (int a = 0; a < KINDS[1].length; a++) {
                assertEquals(resources.getStringArray(KINDS[1][a])[i], row[a + 1]);
            }
        }
    }

    @Test
    public void indirectEntriesSwapQuestionAndAnswer() {
        for (int kind = 0; kind < KINDS.length; kind++) {
            menu.performItemClick(null, kind, kind);
            String[] direct = row(0);
            // Entry kind shows the direct set and entry kind + 7 the indirect one; for kind 2
            // those are entries 2 and 9.
            menu.performItemClick(null, kind + 7, kind + 7);
            String[] indirect = row(0);
            // Question and answer swap places, while the Bengali rule at index 5 stays the same.
            assertEquals(direct[1], indirect[2]);
            assertEquals(direct[2], indirect[1]);
            assertEquals(direct[5], indirect[5]);
        }
    }

    @Test
    public void aRowToastsTheStoredNumber() {
        menu.performItemClick(null, 0, 0);
        rows.performItemClick(null, 0, 0);
        // Nothing is stored yet, so the tap toasts "0".
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        // commit() writes synchronously, so 7 is stored before the next tap reads it.
        activity.getSharedPreferences(MainActivity3.save_login1, Context.MODE_PRIVATE).edit()
                .putInt(MainActivity3.phone_no1, 7).commit();
        rows.performItemClick(null, 1, 1);
        assertEquals("7", ShadowToast.getTextOfLatestToast());
        // After ads_function the same tap toasts "0" again, so that call resets the stored number.
        activity.ads_function();
        rows.performItemClick(null, 1, 1);
        assertEquals("0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheMenuThenEndsTheProcess() {
        menu.performItemClick(null, 4, 4);
        // The first back only returns from the set to the menu, so there is no exit and the status
        // is null.
        assertEquals(null, SystemExit.of(activity::onBackPressed));
        assertEquals(View.VISIBLE, visibility(R.id.constraintLayout));
        assertEquals(View.GONE, visibility(R.id.list1));
        // From the menu, back exits with status 0.
        assertEquals(Integer.valueOf(0), SystemExit.of(activity::onBackPressed));
    }

    @Test
    public void backToTheMenuRequestsAnAdOnlyOutsideTheMinuteAfterOne() {
        menu.performItemClick(null, 0, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the first back toasts "Back". The 60-second sequence then matches Main2Activity's:
        // "Thanks For supporting", then "show" on the next return.
        assertEquals("Back", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Thanks For supporting", ShadowToast.getTextOfLatestToast());
        menu.performItemClick(null, 0, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openAnotherScreenStartsMainActivity() {
        activity.open_another_screen();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** getView reads index i of all five arrays of a set, so they must be equally long. */
    @Test
    public void everySetHasFiveArraysOfEqualLength() {
        for (int[] kind : KINDS) {
            int length = resources.getStringArray(kind[0]).length;
            for (int array : kind) {
                // Each array is held to the question array's length, and its entry name labels a
                // failure.
                assertEquals(resources.getResourceEntryName(array), length, resources.getStringArray(array).length);
            }
        }
    }
}
