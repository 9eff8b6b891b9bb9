/*
 * Drives MainActivity under Robolectric. The screen has a list of twelve tense names (list1,
 * inside layweb2) and a WebView page layer (lay_web1), and row taps and back presses switch
 * between them. A row tap loads the asset page named after that row's item. Back returns from the
 * page to the list, and from the list it ends the process, which SystemExit.of captures. Buttons
 * start Main2Activity or restart this screen, and each finishes the current one.
 */
package com.ixvino.english_tenses_practices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView tenses = activity.findViewById(R.id.list1);

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsTheTwelveTensesBannerAndAd() {
        // There are twelve rows, and item 0 is "past_continuous", the base name of its asset page.
        assertEquals(12, tenses.getAdapter().getCount());
        assertEquals("past_continuous", tenses.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, visibility(R.id.layweb2));
        assertEquals(View.GONE, visibility(R.id.lay_web1));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.facebook_banner)).getChildCount());
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowLoadsTheAssetPageOfItsTense() throws Exception {
        WebView web = activity.findViewById(R.id.web);
        // All twelve rows are tapped in turn; performItemClick fires even after the first tap
        // hides the list layer.
        for (int row = 0; row < 12; row++) {
            tenses.performItemClick(null, row, row);
            String name = (String) tenses.getAdapter().getItem(row);
            assertEquals("file:///android_asset/" + name + ".html", shadowOf(web).getLastLoadedUrl());
            // Opening the asset throws if no such file is packaged, hence throws Exception;
            // close() releases the stream.
            activity.getAssets().open(name + ".html").close();
        }
        assertEquals(View.VISIBLE, visibility(R.id.lay_web1));
        assertEquals(View.GONE, visibility(R.id.layweb2));
    }

    @Test
    public void backReturnsToTheListThenEndsTheProcess() {
        tenses.performItemClick(null, 3, 3);
        // The first back goes from the page to the list without exiting.
        assertEquals(null, SystemExit.of(activity::onBackPressed));
        assertEquals(View.VISIBLE, visibility(R.id.layweb2));
        assertEquals(View.GONE, visibility(R.id.lay_web1));
        // From the list, back exits with status 0.
        assertEquals(Integer.valueOf(0), SystemExit.of(activity::onBackPressed));
    }

    @Test
    public void backRequestsAnAdOnlyOutsideTheMinuteAfterOne() {
        int toasts = ShadowToast.shownToastCount();
        tenses.performItemClick(null, 0, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The expected toast ends with a space, unlike on the other two screens, and is compared
        // exactly.
        assertEquals("Thanks For supporting ", ShadowToast.getTextOfLatestToast());
        tenses.performItemClick(null, 0, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesButtonShowsTheRulesWithoutTags() {
        activity.findViewById(R.id.button7).performClick();
        String rules = ((TextView) activity.findViewById(R.id.textView17)).getText().toString();
        assertTrue(rules.startsWith("RULES of changing voice"));
        // No "<" in the shown text means no markup tag is left as literal text.
        assertFalse(rules.contains("<"));
    }

    @Test
    public void practiceButtonOpensTheLessonsAndFinishes() {
        activity.findViewById(R.id.button2).performClick();
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openAnotherScreen3RestartsThisScreen() {
        activity.open_another_screen3();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
