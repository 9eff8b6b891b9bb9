package com.ixvino.english_tenses_practices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsTheTwelveTenses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list1);
        assertEquals(12, list.getAdapter().getCount());
        list.performItemClick(null, 11, 11);
        WebView web = activity.findViewById(R.id.web);
        assertEquals("file:///android_asset/future_perfect_continuouas.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_web1).getVisibility());
    }
}
