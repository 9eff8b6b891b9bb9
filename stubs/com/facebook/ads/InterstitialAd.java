// Stand-in for the Facebook Audience Network SDK, which is not served here. It reaches no network:
// loadAd reports onAdLoaded to its listener on the main thread, unless destroy() comes first, and
// show() reports onInterstitialDisplayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = () -> listener.onAdLoaded(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Always reports loaded and never onError, unlike the real SDK, where a load can fail.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        handler.post(loaded);
    }

    public void destroy() {
        handler.removeCallbacks(loaded);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    public static class LoadConfig {
        private final InterstitialAdListener listener;

        private LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
