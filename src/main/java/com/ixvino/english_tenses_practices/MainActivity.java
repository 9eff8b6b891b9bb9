/*
 * Shows a list of twelve tense names and, on a tap, loads the matching bundled HTML page into a
 * WebView in a second panel. A button fills a TextView with formatted voice-change rules, and
 * another opens Main2Activity. Two ints shared across callbacks drive the flow: back_press1
 * records whether the content panel is open, so the back key either returns to the list or ends
 * the process, and adShown records whether an interstitial was just shown. showads() loads an
 * interstitial and shows it as soon as it loads, then time() starts a 60-second countdown that
 * clears adShown so the next return to the list can request another ad.
 */
package com.ixvino.english_tenses_practices;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

public class MainActivity extends AppCompatActivity {

    /**
     * Index of the last tapped list row, written by the item click listener.
     */
    private int selectedPosition = 0;
    private TextView txt;
    private Button btn;
    private WebView webView;
    private ConstraintLayout lay1, lay2;
    private Button button2;

    /**
     * adShown is 1 from an interstitial load until the countdown from time() finishes, and gates
     * new ad requests in onBackPressed; back_press1 is set to 1 when a row opens content and back
     * to 0 when the back key returns to the list.
     */
    private int adShown = 0, back_press1 = 0;

    /**
     * Holds the latest countdown started by time() so onDestroy can cancel it; it stays null until
     * the first interstitial loads.
     */
    private CountDownTimer countDownTimer;


    private ListView lists1, lists2;
    private String[] task = new String[]{

    };

    // here are the variables to store grammar...
    private String[] grammar_string = new String[]{
            "past_continuous",
            "past_perfect",
            "past_perfect_continuouas",
            "present_continuous",
            "present_perfect",
            "present_perfect_continuouas",
            "simple_future",
            "simple_past",
            "simple_present",
            "future_continuous",
            "future_perfect",
            "future_perfect_continuouas"};





    /**
     * Parsed by Html.fromHtml when button7 is clicked, so tags such as b, br and span render as
     * formatting in the TextView rather than as literal text.
     */
    private String rulesHtml="<div dir=\"ltr\" style=\"text-align: left;\" trbidi=\"on\"> <div style=\"text-align: center;\"> <b><span style=\"color: blue; font-size: x-large;\">RULES of changing voice :</span>&nbsp;</b></div> <b><br /></b> <b>a)</b> <b>Present indefinite tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + am/is/are + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active</b> \u2013 I play football.<br /> <b>Passive</b>- Football is played by me.<br /> <b>Active</b>- They eat rice.<br /> <b>Passive</b>- Rice is eaten by them.<br /> <br /> <b>b) Present continuous tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + am being/is being/are being + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active:</b> I am playing football.<br /> <b>Passive:</b> football is being played by me.<br /> <b>Active:</b> He is eating rice.<br /> <b>Passive:</b> Rice is being eaten by him.<br /> <br /> <b>c) Present perfect tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + have been/ has been + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active:</b> He has eaten rice.<br /> <b>Passive:</b> Rice has been eaten by him.<br /> <b>Active:</b> I have played football.<br /> <b>Passive:</b> Football has been played by me.<br /> <br /> <b>d) Past indefinite tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + was/were + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object<br /> <br /> <b>Active:</b> I ate rice.<br /> <b>Passive:</b> Rice was eaten by me.<br /> <b>Active: </b>They played football.<br /> <b>Passive:</b> Football were played by them.<br /> <br /> <b>e) Past continuous tense </b>\u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + was being/were being + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active:</b> I was eating rice.<br /> <b>Passive:</b> Rice was being eaten by me.<br /> <b>Active:</b> They were catching fishes.<br /> <b>Passive:</b> Fishes were being caught by them.<br /> <br /> <b>f) Past perfect tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + had been + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active: </b>I had eaten rice.<br /> <b>Passive:</b> Rice had been eaten by me.<br /> <b>Active: </b>We had dug the cannel.<br /> <b>Passive:</b> The cannel had been dug by us.<br /> <br /> <b>g) Future indefinite tense </b>\u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:&nbsp;</span></b><br /> <br /> Object \u098f\u09b0 subject + shall be/will be + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active: </b>I will eat rice.<br /> <b>Passive:</b> Rice will be eaten by me.<br /> <b>Active:</b> They will play football.<br /> <b>Passive:</b> Football will be played by them.<br /> <br /> <b>h) Future continuous tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + shall be being/will be being + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active:</b> I will be eating rice.<br /> <b>Passive:</b> Rice will be being eaten by me.<br /> <b>Active: </b>They will be playing football.<br /> <b>Passive:</b> Football will be being<br /> <br /> <b>i) Future perfect tense</b> \u09af\u09c1\u0995\u09cd\u09a4 active voice \u0995\u09c7 passive voice \u098f \u09b0\u09c1\u09aa\u09be\u09a8\u09cd\u09a4\u09b0 \u0995\u09b0\u09be\u09b0 \u09a8\u09bf\u09df\u09ae-<br /> <br /> <b><span style=\"color: red;\">Structure:</span></b><br /> <b><span style=\"color: red;\"><br /></span></b> Object \u098f\u09b0 subject + shall have been /will have been + verb \u098f\u09b0 past participle form + by + subject \u098f\u09b0 object.<br /> <br /> <b>Active:</b> I will have eaten rice.<br /> <b>Passive:</b> Rice will have been eaten by me.<br /> <b>Active: </b>They will have caught the fish.<br /> <b>Passive: </b>The fish will have been caught by them.</div> ";











    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_main);


        //here list view and web view are initiated...
        txt = findViewById(R.id.textView17);
        btn = findViewById(R.id.button7);


        webView = findViewById(R.id.web);
        lists1 = findViewById(R.id.list1);
        lists2 = findViewById(R.id.list2);
        lay2 = findViewById(R.id.layweb2);
        lay1 = findViewById(R.id.lay_web1);
        button2 = findViewById(R.id.button2);
        // JavaScript is turned on for every asset page the WebView later loads from the list.
        webView.getSettings().setJavaScriptEnabled(true);




        // Each click parses rulesHtml again and replaces whatever text the TextView held.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rules are markup: show them as formatted text, not as tags.
                txt.setText(Html.fromHtml(rulesHtml, Html.FROM_HTML_MODE_LEGACY));
            }
        });



        // Each row inflates listrow2 and puts the string into its text3 view; the row index equals
        // the index in grammar_string, which the click listener below relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listrow2, R.id.text3, grammar_string);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.listrow2, R.id.text3, grammar_string);
        lists1.setAdapter(adapter);

        // Opens Main2Activity and finishes this one, so this screen is removed from the back
        // stack.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_another_screen();
            }
        });


        //this is the on selected listener for the content view...
        lists1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Swaps panels: the content layout becomes visible and the list layout takes no
                // space, then back_press1 = 1 tells onBackPressed to reverse this swap.
                lay1.setVisibility(LinearLayout.VISIBLE);
                lay2.setVisibility(LinearLayout.GONE);
                selectedPosition = position;
                back_press1 = 1;

                // Each branch loads the asset named grammar_string[position] plus .html, e.g.
                // position 2 loads past_perfect_continuouas.html, so the array order and these
                // branches must change together.
                if(position==0){
                    webView.loadUrl("file:///android_asset/past_continuous.html");
                }
                if(position==1){
                    webView.loadUrl("file:///android_asset/past_perfect.html");
                }
                if(position==2){
                    webView.loadUrl("file:///android_asset/past_perfect_continuouas.html");
                }
                if(position==3){
                    webView.loadUrl("file:///android_asset/present_continuous.html");
                }
                if(position==4){
                    webView.loadUrl("file:///android_asset/present_perfect.html");
                }
                if(position==5){
                    webView.loadUrl("file:///android_asset/present_perfect_continuouas.html");
                }
                if(position==6){
                    webView.loadUrl("file:///android_asset/simple_future.html");
                }
                if(position==7){
                    webView.loadUrl("file:///android_asset/simple_past.html");
                }
                if(position==8){
                    webView.loadUrl("file:///android_asset/simple_present.html");
                }
                if(position==9){
                    webView.loadUrl("file:///android_asset/future_continuous.html");
                }
                if(position==10){
                    webView.loadUrl("file:///android_asset/future_perfect.html");
                }
                if(position==11){
                    webView.loadUrl("file:///android_asset/future_perfect_continuouas.html");
                }
            }
        });



        // The banner is built, attached to the facebook_banner container and loaded once per
        // creation of this activity; onDestroy destroys it.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.facebook_banner);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // An instance must exist before showads(), which begins by destroying the current
        // interstitialAd and would throw on null.
        interstitialAd = new InterstitialAd(this,"YOUR_INTERSTITIAL_PLACEMENT_ID" );



        // Requests the first interstitial as soon as the screen is created, without checking
        // adShown.
        showads();

    }


    //this is the override function enabling back button functionality....
    @Override
    public void onBackPressed() {

        // 0 means the list is showing and 1 means a tense page is open; any other value matches no
        // case and does nothing.
        switch(back_press1){
            case 0:

                // On the list screen, back ends the whole process with status 0 instead of running
                // the default back handling.
                System.exit(0);
                break;
            case 1:

                // Restores the list panel and marks it current, so the next back press exits.
                lay2.setVisibility(LinearLayout.VISIBLE);
                lay1.setVisibility(LinearLayout.GONE);
                back_press1 = 0;
                // An ad is requested only if none loaded in the last 60 seconds, e.g. a back press
                // 30 s after a display finds adShown 1 and skips it; once the countdown finishes
                // it is 0 again.
                if(adShown==0){
                    showads();
                }

                break;


        }




    }


    //This function restarts this screen....
    public void open_another_screen3(){
        // The new instance starts with fresh fields (back_press1 0, adShown 0), and finish()
        // removes the current one from the stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }





    /**
     * Called from onAdLoaded each time an interstitial is shown.
     */
    public void time(){



        // Counts down 60000 ms in 1000 ms steps. Only onFinish does anything: it shows a toast and
        // clears adShown, which allows the next back-to-list press to request another ad. The
        // timer is kept in countDownTimer, and onDestroy cancels it.
        countDownTimer = new CountDownTimer(60000, 1000) {

            // Ticks are ignored; only the end of the countdown matters.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Toast.makeText(MainActivity.this,"Thanks For supporting ",Toast.LENGTH_SHORT).show();
                // Runs on the main thread once the 60 s elapse; cancelling in onDestroy stops it
                // from running after the activity is gone.
                adShown = 0;

            }
        }.start();

    }





    private AdView adView;


    /**
     * Log tag shared by all interstitial callbacks.
     */
    private final String TAG = "InterstitialAdActivity";

    /**
     * Replaced on every showads() call; it is created first in onCreate, so it is not null when
     * showads() or onDestroy runs.
     */
    private InterstitialAd interstitialAd;

    /**
     * Every call destroys the previous InterstitialAd, which drops its pending load, and builds a
     * new one in the field, so the listener below always shows the instance that loaded. A failed
     * load is only logged, and adShown stays 0 in that case.
     */
    public void showads(){

        interstitialAd.destroy();
        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(this,"YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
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

            // Shows the ad immediately on load instead of waiting for a user action, then marks it
            // shown and starts the 60 s countdown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                //shows ads
                interstitialAd.show();
                adShown = 1;
                // Each load starts a new countdown and stores it in countDownTimer in place of the
                // previous one.
                time();
                Toast.makeText(MainActivity.this,"show",Toast.LENGTH_LONG).show();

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


        // Request an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


    }





    /**
     * Because this activity finishes after starting Main2Activity, back from that screen does not
     * return here.
     */
    public void open_another_screen(){
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Both ad objects are released before the activity goes away; countDownTimer is null
        // unless an interstitial has loaded, hence the check.
        adView.destroy();
        interstitialAd.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
