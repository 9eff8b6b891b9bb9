/*
 * Runs a tense-practice screen that swaps between three views in one layout: lay1 while no lesson
 * is open, a list of practice items, and a detail panel (lay3) showing one item's text plus two
 * rule texts. A lesson button loads a pair of string arrays into two adapters and shows the list.
 * Tapping an item splits its paired entry into display text and a rule index, and that index
 * selects entries from two parallel rule arrays. The backpress field records which view is
 * showing, so onBackPressed can step back one level and leave for MainActivity from lay1. A banner
 * loads once, and an interstitial is requested at start and on each return to lay1, gated by a
 * 60-second cooldown kept by adCooldownActive and time().
 */
package com.ixvino.english_tenses_practices;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.sdk.AppLovinAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;

public class Main2Activity extends AppCompatActivity {

    private ListView list;
    private Button lesson1, lesson2, lesson3, lesson4, lesson5, lesson6, lesson7, lesson8, lesson9, lesson10;
    private ConstraintLayout lay1,lay3;
    private TextView txtlay;
    private String[] question_string, answer_string;
    private TextView question, answer;
    private TextView txtv1, english_rule, bengali_rule;
    private String[] bengali_rule_string, english_rule_string;
    private Dialog epicdialog_close;
    private Button btnn_cancle, button_close;

    private ImageView cancel_image_wrong6;
    private TextView txt_dialog1_wrong6, txt_dialog2_wrong6;
    /**
     * Position into both rule arrays, parsed from the second comma-separated piece of the tapped
     * entry.
     */
    private int ruleIndex = 0;
    /**
     * Set to 1 from the moment an interstitial is shown until time()'s 60-second timer ends; while
     * it is 1, going back to lay1 requests no new interstitial.
     */
    private int adCooldownActive = 0;
    private ArrayAdapter<String> adapter_for_amit, adapter_for_amit2, adapter_for_amit3, adapter_for_englishRule, adapter_for_bengaliRule;
    /**
     * Which view is showing: 0 is lay1 with no lesson open (also the default before any tap), 1 is
     * the item list and 2 is the lay3 detail panel. onBackPressed branches on it, and each open_*
     * method and each item tap updates it.
     */
    private int backpress;

    /**
     * Set to 1 by time2's timer after ten seconds and reset to 0 on the next item tap.
     */
    private int x1 = 0;
    /**
     * Backing list of adapter_for_amit3; each item tap clears it and refills it with the pieces of
     * one entry, and getItem reads straight from it.
     */
    private ArrayList<String> array_for_amit3 = new ArrayList<>();
    private String string_for_grammaer1 = "", string_for_grammaer2 = "";
    private AdView adView;

    private InterstitialAd interstitialAd;
    /**
     * Holds only the latest timer started by time(), which is the one onDestroy cancels.
     */
    private CountDownTimer countDownTimer;
    private final String TAG = "InterstitialAdActivity";
    private AppLovinAd loadedAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        list = findViewById(R.id.list);
        lesson1 = findViewById(R.id.button8);
        lesson2 = findViewById(R.id.button16);
        lesson3 = findViewById(R.id.button15);
        lesson4 = findViewById(R.id.button14);
        lesson5 = findViewById(R.id.button9);
        lesson6 = findViewById(R.id.button6);
        lesson7 = findViewById(R.id.button13);
        lesson8 = findViewById(R.id.button12);
        lesson9 = findViewById(R.id.button11);
        lesson10 = findViewById(R.id.button10);
        lay1 = findViewById(R.id.lay1);
        txtlay = findViewById(R.id.txtlay);
        question = findViewById(R.id.questionTxt);
        answer = findViewById(R.id.answerTxt);

        lay3 = findViewById(R.id.lay3);
        english_rule = findViewById(R.id.textView6);
        bengali_rule = findViewById(R.id.textView7);
        txtv1 = findViewById(R.id.txtv1);
        // One Dialog is reused for the whole activity; dialogs_close sets its content each time it
        // is shown.
        epicdialog_close = new Dialog(this);

        // The list gets no adapter here, so every open_* method replaces adapter_for_amit and
        // adapter_for_amit2 before any item can be tapped. adapter_for_amit3 and the two rule
        // adapters built below are kept for the life of the activity.
        question_string = getResources().getStringArray(R.array.futureIndefinite);
        answer_string = getResources().getStringArray(R.array.futureIndefinite_answer);
        bengali_rule_string = getResources().getStringArray(R.array.rull_in_bengali);
        english_rule_string = getResources().getStringArray(R.array.rull_in_english);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, question_string);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, answer_string);
        adapter_for_amit3 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, array_for_amit3);
        adapter_for_englishRule =new ArrayAdapter<String>(this, R.layout.list_lay, R.id.txtlay, english_rule_string);
        adapter_for_bengaliRule = new ArrayAdapter<String>(this, R.layout.list_lay, R.id.txtlay, bengali_rule_string);
        /////////////for facebook ad/////////////////////////
        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.facebook_banner);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        ////////for full page ad/////////
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");

        // interstitialAd was built just above; showads destroys the current instance first, so it
        // must be non-null before this first call.
        showads();

        txtv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and closes this screen, the same exit a back press gives
                // from lay1.
                open_another_screen();
                finish();

            }
        });


        // Seven buttons each call one open_* method; lesson8 and lesson10 only show a toast and
        // change no state.
        lesson1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_present_indefinite();
            }
        });
        lesson2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_past_indefinite();
            }
        });
        lesson3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_future_indefinite();
            }
        });
        lesson4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_past_perfect();
            }
        });
        lesson5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_present_perfect_continuous();
            }
        });
        lesson6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_present_continuous();

            }
        });
        lesson7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_past_continuous();
            }
        });
        lesson8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Main2Activity.this, "working on it.........", Toast.LENGTH_SHORT).show();

            }
        });
        lesson9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_present_perfect();

            }
        });
        lesson10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Main2Activity.this, "working on it.........", Toast.LENGTH_SHORT).show();

            }
        });
        // Turns a tapped list position into the detail panel. Position i indexes both lesson
        // adapters, so the two arrays loaded by the current open_* method must share order and
        // length.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                array_for_amit3.clear();
                string_for_grammaer1 = adapter_for_amit.getItem(i);
                string_for_grammaer1 = string_for_grammaer1.replace("*",",");
                array_for_amit3.addAll(Arrays.asList(string_for_grammaer1.split(",")));
                // adapter_for_amit2 is the list's own adapter, so this shows the same string as
                // the tapped row.
                question.setText(adapter_for_amit2.getItem(i));

                answer.setText(adapter_for_amit3.getItem(0));
                // The parsed value must be a valid position in both rule arrays, or getItem
                // throws.
                ruleIndex = Integer.parseInt(adapter_for_amit3.getItem(1));

                english_rule.setText(adapter_for_englishRule.getItem(ruleIndex));
                bengali_rule.setText(adapter_for_bengaliRule.getItem(ruleIndex));

                list.setVisibility(View.GONE);
                lay3.setVisibility(View.VISIBLE);
                // The detail panel is now showing, so one back press returns to the list.
                backpress = 2;
                if(x1 == 1)
                {
                    x1=0;
                }
            }
        });

    }

    /**
     * Loads one lesson. The first array feeds the visible list through adapter_for_amit2, and the
     * paired array goes into adapter_for_amit, whose entries the item click splits into text and
     * rule index. The six open_* methods below repeat these steps with their own array pair.
     */
    public void open_present_indefinite() {
        question_string = getResources().getStringArray(R.array.present_indefinite);
        answer_string = getResources().getStringArray(R.array.present_indefinite_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        // The list is showing, so the next back press returns to lay1.
        backpress = 1;


    }

    /**
     * Same steps as open_present_indefinite with the past_indefinite pair.
     */
    public void open_past_indefinite() {
        question_string = getResources().getStringArray(R.array.past_indefinite);
        answer_string = getResources().getStringArray(R.array.past_indefinite_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;



    }
    /**
     * Reloads the same pair that onCreate loaded and rebuilds both adapters in the order the other
     * lessons use.
     */
    public void open_future_indefinite() {
        question_string = getResources().getStringArray(R.array.futureIndefinite);
        answer_string = getResources().getStringArray(R.array.futureIndefinite_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;

    }
    /**
     * Same steps with the past_perfect pair.
     */
    public void open_past_perfect() {
        question_string = getResources().getStringArray(R.array.past_perfect);
        answer_string = getResources().getStringArray(R.array.past_perfect_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;



    }
    /**
     * Same steps with the present_perfect_continuous pair.
     */
    public void open_present_perfect_continuous() {
        question_string = getResources().getStringArray(R.array.present_perfect_continuous);
        answer_string = getResources().getStringArray(R.array.present_perfect_continuous_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;


    }
    /**
     * Same steps with the present_continuous pair.
     */
    public void open_present_continuous() {
        question_string = getResources().getStringArray(R.array.present_continuous);
        answer_string = getResources().getStringArray(R.array.present_continuous_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;



    }
    /**
     * Same steps with the past_Continuous pair; the resource names differ in case from the others.
     */
    public void open_past_continuous() {
        question_string = getResources().getStringArray(R.array.past_Continuous);
        answer_string = getResources().getStringArray(R.array.past_Continuous_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;


    }

    /**
     * Same steps with the present_perfect pair, reached from lesson9.
     */
    public void open_present_perfect() {
        question_string = getResources().getStringArray(R.array.present_perfect);
        answer_string = getResources().getStringArray(R.array.present_perfect_answer);
        adapter_for_amit2 = new ArrayAdapter<String>(this,
                R.layout.list_lay, R.id.txtlay, question_string);
        adapter_for_amit = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, answer_string);
        lay1.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter_for_amit2);
        backpress = 1;


    }




    @Override
    public void onBackPressed() {
        // These two lines run before the switch in every case; case 1 sets the same state again
        // and case 2 overrides them.
        lay1.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        switch (backpress){
            // super.onBackPressed is never called, so the system never handles back here; from
            // lay1 it opens MainActivity and finishes this screen.
            case 0: open_another_screen();
                    break;
            case 1: {
                lay3.setVisibility(View.GONE);
                lay1.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                backpress = 0;
                // Returning to lay1 requests an interstitial unless one was shown within the last
                // 60 seconds.
                if(adCooldownActive == 0)
                {
                    showads();
                }
            }
                break;
            case 2:
            {
                lay3.setVisibility(View.GONE);
                lay1.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                // Going from the detail panel back to the list keeps the current lesson's
                // adapters, so the same items reappear.
                backpress = 1;
            }
                break;

        }

    }
    /**
     * Builds and shows the exit dialog on the reused Dialog. The cancel button and the cancel
     * image only dismiss it, while the close button ends the whole process with System.exit(0)
     * instead of finishing the activity.
     */
    public void dialogs_close() {
        epicdialog_close.setContentView(R.layout.custom_dialog_close_app);
        cancel_image_wrong6 = epicdialog_close.findViewById(R.id.cancel_image_wrong6);

        txt_dialog1_wrong6 = epicdialog_close.findViewById(R.id.txt_dialog1_wrong6);
        txt_dialog2_wrong6 = epicdialog_close.findViewById(R.id.txt_dialog2_wrong6);
        btnn_cancle = epicdialog_close.findViewById(R.id.btnn_cancle);
        button_close = epicdialog_close.findViewById(R.id.btnn_close);

        // A transparent window background lets only the inflated layout's own drawing show.
        epicdialog_close.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        epicdialog_close.show();
        btnn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epicdialog_close.cancel();
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        cancel_image_wrong6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epicdialog_close.cancel();
            }
        });

    }

    /**
     * Every call destroys the previous InterstitialAd, which drops its pending load, and builds a
     * new one. The listener shows it as soon as loading completes.
     */
    public void showads()
    {
        // Relies on onCreate having built the first instance; a null field here would throw.
        interstitialAd.destroy();
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");

        // Callbacks arrive after loadAd below. Only onAdLoaded changes state; the others only log.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
                // Stops onBackPressed from requesting another interstitial until the cooldown
                // ends.
                adCooldownActive = 1;
                // Starts the 60-second cooldown that clears adCooldownActive again.
                time();
                Toast.makeText(Main2Activity.this, "show", Toast.LENGTH_LONG ).show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config, so it covers only this instance's
        // load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    public void time()
    {
        // Runs 60000 ms with 1000 ms ticks; onTick is empty, so only onFinish matters, and it
        // clears adCooldownActive. Starting a new timer here does not cancel an earlier one, which
        // still clears the flag when it ends.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                adCooldownActive = 0;
                Toast.makeText(Main2Activity.this, "Thanks For supporting", Toast.LENGTH_SHORT).show();
            }
        }.start();

    }
    public void open_another_screen(){
        // Starts MainActivity and finishes this activity, so this screen does not stay on the back
        // stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    public void time2()
    {
        // Ten-second timer held only in this local variable, unlike the field time() sets, so
        // onDestroy does not reach it; when it ends it sets x1 to 1.
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                x1=1;
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the current interstitial and stops the cooldown timer before
        // super.onDestroy runs.
        adView.destroy();
        interstitialAd.destroy();
        // The field stays null until time() first runs, which happens only after an interstitial
        // loads.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
