/*
 * Shows Yandex interstitial ads on a repeating, delay-driven cycle and builds banner views.
 * scheduleInterstitial waits a delay stored in SharedPreferences, then creates, loads and shows
 * one interstitial. When that ad fails or is dismissed, its listener clears the stored flags,
 * stores a new delay and calls scheduleInterstitial again, so the cycle continues. Three
 * preference files hold the state between calls: a timer-running flag, the delay in milliseconds
 * and a flag marking an ad in progress. The static interstitialAd and adRequest are shared by
 * every instance.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard.AdsAndPush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class YandexAds {
    public SharedPreferences timerPrefs;
    /**
     * Reused by all three setters, so it only ever holds the editor from the most recent write.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences secondsPrefs;
    public SharedPreferences resumedPrefs;

    /**
     * Static, so at most one pending interstitial is referenced across all instances; it is set in
     * onFinish and cleared after a failure or dismissal.
     */
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;

    /**
     * Stores 1 just before a load starts and 0 once the ad fails or is dismissed, so the value
     * marks an interstitial under way.
     */
    private void setResumedFlag(Activity activity, int value){
        resumedPrefs=activity.getSharedPreferences("is_resumed_prefs", Context.MODE_PRIVATE);
        editor=resumedPrefs.edit();
        editor.putInt("is_resumed_value", value);
        editor.apply();
    }

    // Waits the stored delay (only if no timer is running), then sets up the interstitial ad.
    public void scheduleInterstitial(Activity activity) {
        timerPrefs = activity.getSharedPreferences("timer_prefs", Context.MODE_PRIVATE);
        // The stored flag is the guard against parallel timers: with 0 a countdown starts, with 1
        // the call does nothing.
        if (timerPrefs.getInt("timer_flag_value", 0)==0){
            // Set before the timer starts, so a second call during the wait sees 1 and returns.
            setTimerFlag(activity, 1);
            secondsPrefs = activity.getSharedPreferences("Ads_seconds_prefs", Context.MODE_PRIVATE);
            // With no stored value the first wait is 3000 ms (3 s); later waits use whatever the
            // callbacks store, 30000 or 60000.
            int milli=secondsPrefs.getInt("Ads_seconds_value", 3000);
            // The 1000 ms tick only drives the empty onTick; just onFinish matters.
            new CountDownTimer(milli, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    interstitialAd=new InterstitialAd(activity);
                    interstitialAd.setBlockId("adf-392555/1216515");
                    adRequest=new AdRequest.Builder().build();
                    interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            // Shown as soon as it loads, with no further check.
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(AdRequestError adRequestError) {
                            // Retry sooner after a failed load than after a shown ad
                            setResumedFlag(activity, 0);
                            // The flag must be reset before the next scheduleInterstitial call, or
                            // the guard would see 1 and schedule nothing.
                            setTimerFlag(activity,0);
                            setAdsSeconds(activity, 30000);
                            scheduleInterstitial(activity);
                            // Clearing after rescheduling is harmless because the next ad is only
                            // created in onFinish, after the new delay.
                            interstitialAd=null;
                            adRequest=null;
                        }

                        @Override
                        public void onAdShown() {

                        }

                        @Override
                        public void onAdDismissed() {
                            setResumedFlag(activity, 0);
                            setTimerFlag(activity,0);
                            // A dismissed ad sets a 60-second wait before the next one, twice the
                            // 30 seconds used after a failed load.
                            setAdsSeconds(activity, 60000);
                            scheduleInterstitial(activity);
                            interstitialAd=null;
                            adRequest=null;
                        }

                        @Override
                        public void onLeftApplication() {

                        }

                        @Override
                        public void onReturnedToApplication() {

                        }
                    });

                    setResumedFlag(activity, 1);
                    interstitialAd.loadAd(adRequest);
                }
            }.start();
        }
    }

    public void setTimerFlag(Activity activity, int value){
        timerPrefs=activity.getSharedPreferences("timer_prefs", Context.MODE_PRIVATE);
        editor=timerPrefs.edit();
        editor.putInt("timer_flag_value", value);
        editor.apply();
    }

    public void setAdsSeconds(Activity activity, int value){
        secondsPrefs=activity.getSharedPreferences("Ads_seconds_prefs", Context.MODE_PRIVATE);
        editor=secondsPrefs.edit();
        editor.putInt("Ads_seconds_value", value);
        editor.apply();
    }

    /**
     * Builds a flexible-size banner and starts its load before returning it; the caller must
     * attach the view. The listener's methods are empty, so a failed banner load is not retried.
     */
    public BannerAdView createBannerAd(Activity activity){
        BannerAdView bannerAdView = new BannerAdView(activity);
        bannerAdView.setBlockId("adf-392555/1215775");
        bannerAdView.setAdSize(AdSize.flexibleSize());
        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }
        });
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }
}
