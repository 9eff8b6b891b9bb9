/*
 * Shows a menu of entries and, when one is picked, replaces it with a list of worked items. Each
 * item's question, answer and three rule texts come from string-array resources chosen by the
 * picked position. A menu click stores the position, and start_value loads the arrays into shared
 * fields. CustomAdapter reads those same fields, so it is attached only after they are reloaded. A
 * loaded interstitial is shown at once, sets adShown to 1 and starts a 60-second timer that clears
 * it. Back from the list restores the menu and requests another interstitial only while adShown is
 * 0.
 */
package com.ixvino.english_tenses_practices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

/**
 * Holds both the menu and the exercise list in one layout and switches between them by toggling
 * the visibility of lay1 and lists1.
 */
public class MainActivity3 extends AppCompatActivity {

    /**
     * list shows the menu built from R.array.ss, and lists1 shows the rows of the picked exercise;
     * lists1 is made visible only while listOpened is 1.
     */
    private ListView list, lists1;
    private ArrayAdapter<String> adapter_for_list, adapter_for_amit, adapter_for_amit2, adapter_for_amit3, adapter_for_amit4;
    /**
     * start_value replaces the five parallel arrays answer_string, question_string, rule_string,
     * rule_string2 and rule_string3 together. CustomAdapter indexes all five with the same row
     * index, so each needs at least answer_string.length entries. getView rebuilds id with the row
     * numbers.
     */
    private String listString[], answer_string[], question_string[], rule_string[], rule_string2[], rule_string3[], id[];
    private String id_string = "";
    /**
     * listOpened is 1 while the exercise list is shown and 0 while the menu is. adShown is 1 from
     * an interstitial's load until the timer in time() finishes. answerCount mirrors
     * answer_string.length and drives the row numbering.
     */
    private int loopIndex = 1, spareCounter = 0, answerCount = 0, listOpened = 0, adShown = 0;
    private int list2_position = 0;
    private ConstraintLayout lay1;
    private CountDownTimer countDownTimer;
    private String d4 = "";
    /**
     * These are preference file names and keys. The shown code reads and writes only the
     * save_login1 file, under the phone_no1 key, as an int.
     */
    public static final String save_login1 = "sharedPrefs2";
    public static final String phone_no1 = "nothing2";
    public static final String save_login = "sharedPrefs1";
    public static final String phone_no = "nothing1";
    private ArrayList<String> array_for_amit = new ArrayList<>();
    private ArrayList<String> array_for_amit2 = new ArrayList<>();
    private ArrayList<String> array_for_amit3 = new ArrayList<>();
    private ArrayList<String> array_for_amit4 = new ArrayList<>();
    private Boolean time_cheker = false;
    private TextView show_ads_buttom;
    private int ads_time_int = 0;
    private int milis = 50000, save = 0;

    private AdView adView;
    private final String TAG = "InterstitialAdActivity";
    private String game_id = "YOUR_GAME_ID";
    private String bannerPlasement = "Banner_Android";
    private String intastialPlasement = "Interstitial_Android";
    private String rewardPlasement = "Rewarded_Android";

    /**
     * showads replaces this on every call, and onDestroy destroys whichever instance is current at
     * that time.
     */
    private InterstitialAd interstitialAd;


    private boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        list = findViewById(R.id.list1x);
        lay1 = findViewById(R.id.constraintLayout);
        show_ads_buttom = findViewById(R.id.textView5x);

        // The banner is built in code and added to the facebook_banner2 container before loading,
        // so the layout needs no ad view of its own.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.facebook_banner2);
        adContainer.addView(adView);
        adView.loadAd();

        // showads calls destroy on this field first, so an instance has to exist before the first
        // call; showads then replaces it and starts the real load.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        showads();


        lists1 = findViewById(R.id.list1);

        // Clicking a row of the exercise list only toasts the int stored in the sharedPrefs2 file,
        // or 0 when nothing was saved; ads_function is what stores it.
        lists1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SharedPreferences sp = getSharedPreferences(save_login1, Context.MODE_PRIVATE);

                Toast.makeText(MainActivity3.this, sp.getInt(phone_no1, 0) + "", Toast.LENGTH_SHORT).show();


            }
        });

        // Menu entries come straight from R.array.ss and use listrows2 with its text7 view. The
        // clicked position becomes list2_position, which selects the arrays in start_value.
        listString = getResources().getStringArray(R.array.ss);
        adapter_for_list = new ArrayAdapter<>(this, R.layout.listrows2, R.id.text7, listString);
        list.setAdapter(adapter_for_list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                list2_position = i;

                // The list is swapped in before its data is loaded. listOpened is then set to 1 so
                // that onBackPressed returns to the menu instead of exiting.
                lists1.setVisibility(View.VISIBLE);
                lay1.setVisibility(View.GONE);

                start_value();

                listOpened = 1;


            }
        });

        // Preloads the position-0 arrays so the fields hold data before any click; start_value
        // loads them again when an entry is picked.
        answer_string = getResources().getStringArray(R.array.simple_direct_answer);
        question_string = getResources().getStringArray(R.array.simple_direct_question);
        rule_string = getResources().getStringArray(R.array.simple_direct_english);
        rule_string2 = getResources().getStringArray(R.array.simple_direct_hindi);
        rule_string3 = getResources().getStringArray(R.array.simple_direct_bengali);


        answerCount = answer_string.length;


        adapter_for_amit2 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, question_string);

        adapter_for_amit3 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, rule_string);

        adapter_for_amit4 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, rule_string2);


    }

    public void showads() {

        // Each call destroys the previous interstitial, which drops its pending load, and creates a
        // new one in the field. The listener calls show() through that field.
        interstitialAd.destroy();
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");


        // onAdLoaded shows the ad immediately, sets adShown and starts the 60-second window.
        // Errors are only logged, so adShown stays 0 and the next back press from the list tries
        // again.
        final InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();
                adShown = 1;
                time();

                Toast.makeText(MainActivity3.this, "show", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

// Load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }

    /**
     * Each call starts a new 60-second timer that does nothing per one-second tick. Its finish
     * clears adShown so the next back press may request an interstitial. countDownTimer keeps the
     * latest timer so onDestroy can cancel it.
     */
    public void time() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                adShown = 0;
                Toast.makeText(MainActivity3.this, "Thanks For supporting", Toast.LENGTH_SHORT).show();

            }
        }.start();
    }

    /**
     * Loads the five arrays for list2_position and attaches a new CustomAdapter to lists1.
     * Positions 0 to 6 each load one exercise's answer, question and rule arrays. Positions 7 to
     * 13 load the same groups with the question and answer arrays exchanged, so position 7 shows
     * simple_direct_answer as the question and simple_direct_question as the answer. Any other
     * position keeps the previous arrays.
     */
    public void start_value() {
        Toast.makeText(MainActivity3.this, list2_position + "", Toast.LENGTH_SHORT).show();

        if (list2_position == 0) {
            answer_string = getResources().getStringArray(R.array.simple_direct_answer);
            question_string = getResources().getStringArray(R.array.simple_direct_question);
            rule_string = getResources().getStringArray(R.array.simple_direct_english);
            rule_string2 = getResources().getStringArray(R.array.simple_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.simple_direct_bengali);


            // Every branch recomputes this, so the row numbers built in getView match the new
            // answer array.
            answerCount = answer_string.length;
        }
        if (list2_position == 1) {
            answer_string = getResources().getStringArray(R.array.imperative_direct_answer);
            question_string = getResources().getStringArray(R.array.imperative_direct_question);
            rule_string = getResources().getStringArray(R.array.imperative_english);
            rule_string2 = getResources().getStringArray(R.array.imperative_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.imperative_direct_bengali);


            answerCount = answer_string.length;
        }
        if (list2_position == 2) {
            answer_string = getResources().getStringArray(R.array.interrogative_direct_answer);
            question_string = getResources().getStringArray(R.array.interrogative_direct_question);
            rule_string = getResources().getStringArray(R.array.interrogative_direct_english);
            rule_string2 = getResources().getStringArray(R.array.interrogative_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.interrogative_direct_bengali);


            answerCount = answer_string.length;
        }
        if (list2_position == 3) {
            answer_string = getResources().getStringArray(R.array.exclamatory_direct_answer);
            question_string = getResources().getStringArray(R.array.exclamatory_direct_question);
            rule_string = getResources().getStringArray(R.array.exclamatory_direct_english);
            rule_string2 = getResources().getStringArray(R.array.exclamatory_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.exclamatory_direct_bengali);


            answerCount = answer_string.length;
        }

        if (list2_position == 4) {
            answer_string = getResources().getStringArray(R.array.wh_direct_answer);
            question_string = getResources().getStringArray(R.array.wh_direct_question);
            rule_string = getResources().getStringArray(R.array.wh_direct_english);
            rule_string2 = getResources().getStringArray(R.array.wh_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.wh_direct_bengali);


            answerCount = answer_string.length;
        }

        if (list2_position == 5) {
            answer_string = getResources().getStringArray(R.array.let_direct_answer);
            question_string = getResources().getStringArray(R.array.let_direct_questing);
            rule_string = getResources().getStringArray(R.array.let_direct_english);
            rule_string2 = getResources().getStringArray(R.array.let_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.let_direct_bengali);


            answerCount = answer_string.length;
        }


        if (list2_position == 6) {
            answer_string = getResources().getStringArray(R.array.may_direct_answer);
            question_string = getResources().getStringArray(R.array.may_direct_question);
            rule_string = getResources().getStringArray(R.array.may_direct_english);
            rule_string2 = getResources().getStringArray(R.array.may_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.may_direct_bengali);


            answerCount = answer_string.length;
        }


        //-------------------------------------------------indirect parts--------------------------------------------------

        if (list2_position == 7) {
            // Uses the same resources as position 0, with the answer and question arrays swapped;
            // the three rule arrays stay in the same order.
            answer_string = getResources().getStringArray(R.array.simple_direct_question);
            question_string = getResources().getStringArray(R.array.simple_direct_answer);
            rule_string = getResources().getStringArray(R.array.simple_direct_english);
            rule_string2 = getResources().getStringArray(R.array.simple_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.simple_direct_bengali);


            answerCount = answer_string.length;
        }
        if (list2_position == 8) {
            answer_string = getResources().getStringArray(R.array.imperative_direct_question);
            question_string = getResources().getStringArray(R.array.imperative_direct_answer);
            rule_string = getResources().getStringArray(R.array.imperative_english);
            rule_string2 = getResources().getStringArray(R.array.imperative_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.imperative_direct_bengali);


            answerCount = answer_string.length;
        }
        if (list2_position == 9) {
            answer_string = getResources().getStringArray(R.array.interrogative_direct_question);
            question_string = getResources().getStringArray(R.array.interrogative_direct_answer);
            rule_string = getResources().getStringArray(R.array.interrogative_direct_english);
            rule_string2 = getResources().getStringArray(R.array.interrogative_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.interrogative_direct_bengali);


            answerCount = answer_string.length;
        }
        if (list2_position == 10) {
            answer_string = getResources().getStringArray(R.array.exclamatory_direct_question);
            question_string = getResources().getStringArray(R.array.exclamatory_direct_answer);
            rule_string = getResources().getStringArray(R.array.exclamatory_direct_english);
            rule_string2 = getResources().getStringArray(R.array.exclamatory_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.exclamatory_direct_bengali);


            answerCount = answer_string.length;
        }

        if (list2_position == 11) {
            answer_string = getResources().getStringArray(R.array.wh_direct_question);
            question_string = getResources().getStringArray(R.array.wh_direct_answer);
            rule_string = getResources().getStringArray(R.array.wh_direct_english);
            rule_string2 = getResources().getStringArray(R.array.wh_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.wh_direct_bengali);


            answerCount = answer_string.length;
        }

        if (list2_position == 12) {
            answer_string = getResources().getStringArray(R.array.let_direct_questing);
            question_string = getResources().getStringArray(R.array.let_direct_answer);
            rule_string = getResources().getStringArray(R.array.let_direct_english);
            rule_string2 = getResources().getStringArray(R.array.let_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.let_direct_bengali);


            answerCount = answer_string.length;
        }


        if (list2_position == 13) {
            answer_string = getResources().getStringArray(R.array.may_direct_question);
            question_string = getResources().getStringArray(R.array.may_direct_answer);
            rule_string = getResources().getStringArray(R.array.may_direct_english);
            rule_string2 = getResources().getStringArray(R.array.may_direct_hindi);
            rule_string3 = getResources().getStringArray(R.array.may_direct_bengali);


            answerCount = answer_string.length;
        }


        adapter_for_amit2 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, question_string);

        adapter_for_amit3 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, rule_string);

        adapter_for_amit4 = new ArrayAdapter<>(MainActivity3.this, android.R.layout.simple_list_item_1, rule_string2);


        // A fresh adapter is set each time, so lists1 rereads the new array fields starting from
        // the first row.
        CustomAdapter customAdapter = new CustomAdapter();

        lists1.setAdapter(customAdapter);
    }

    /**
     * Writes ads_time_int under phone_no1 in the sharedPrefs2 file, which is the value the
     * exercise-list click toasts. apply saves it in the background without blocking.
     */
    public void ads_function() {




        SharedPreferences sharedPreferences = getSharedPreferences(save_login1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(phone_no1, ads_time_int);

        editor.apply();
    }

    /**
     * Back from the exercise list returns to the menu instead of leaving. It requests an
     * interstitial only when adShown is 0, meaning no interstitial has loaded within the last
     * timer window. Back from the menu ends the whole process through System.exit rather than
     * finishing the activity.
     */
    @Override
    public void onBackPressed() {

        if (listOpened == 1) {
            lists1.setVisibility(View.GONE);
            lay1.setVisibility(View.VISIBLE);
            Toast.makeText(MainActivity3.this, "Back", Toast.LENGTH_SHORT).show();

            listOpened = 0;

            if (adShown==0)
            {
                showads();
            }

        } else
            System.exit(0);

    }

    /**
     * Starts MainActivity on top of this activity, which stays on the back stack.
     */
    public void open_another_screen() {
        Intent intent = new Intent(MainActivity3.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Releases both ad objects and stops the current timer, so its onFinish cannot toast after the
     * activity is gone. The null check covers the case where no interstitial loaded and time()
     * never ran.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Rows read the activity's current array fields directly, so the count and texts follow
     * whatever start_value loaded last. getItem and getItemId return null and 0 for every row.
     */
    class CustomAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The answer array sets the row count, and the other four arrays are read at every
            // index below it.
            return answer_string.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the recycled view passed in is not
            // used.
            View convert = getLayoutInflater().inflate(R.layout.custom_lay, null);
            TextView t1 = convert.findViewById(R.id.question_txt);
            TextView t2 = convert.findViewById(R.id.answer_txt);
            TextView t3 = convert.findViewById(R.id.rule_txt);
            TextView t4 = convert.findViewById(R.id.rule_hindi);
            TextView t5 = convert.findViewById(R.id.rule_bengali);
            TextView tid = convert.findViewById(R.id.id_txt);

            // Build the row numbers "1,2,...,answerCount" for the current list
            id_string = "";
            loopIndex = 1;

            // For example, answerCount 3 builds "1,2,3,", and split drops the trailing empty
            // piece, leaving "1", "2" and "3". So row i shows i + 1, and the string is rebuilt on
            // every getView call.
            while (loopIndex < (answerCount + 1)) {
                id_string = id_string + (loopIndex) + ",";

                loopIndex++;

            }

            id = id_string.split(",");


            t1.setText(question_string[i]);
            t2.setText(answer_string[i]);
            t3.setText(rule_string[i]);
            t4.setText(rule_string2[i]);
            t5.setText(rule_string3[i]);
            // id has answerCount entries, which equals getCount, so id[i] exists for every row
            // requested.
            tid.setText(id[i]);


            return convert;
        }

    }


}
