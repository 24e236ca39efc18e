/*
 * Starts AppMetrica analytics when the application process is created, using a config built from
 * the key string, and turns on automatic activity tracking.
 */
package com.garnonex.soundboard.jjba.jjbasoundboard;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        AppMetrica.activate(getApplicationContext(), config);
        AppMetrica.enableActivityAutoTracking(this);
    }
}
