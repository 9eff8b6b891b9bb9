// Stand-in for the Facebook Audience Network SDK, which is not served here: the banner is a plain
// solid strip of the banner's height with the word "Ad", and loading it reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.getHeight() * density)));
    }

    /**
     * Does nothing here; the real AdView requests an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
