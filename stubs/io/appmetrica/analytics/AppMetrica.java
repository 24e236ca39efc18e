package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppMetrica analytics SDK, as MyApp calls it. It keeps the activated config and
 * the application whose activities would be tracked, and sends nothing anywhere.
 */
public final class AppMetrica {
    public static AppMetricaConfig activatedConfig;
    public static Application trackedApplication;

    public static void activate(Context context, AppMetricaConfig config) {
        activatedConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }
}
