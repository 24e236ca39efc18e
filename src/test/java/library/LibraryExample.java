/*
 * Drives the library classes the way a caller would, with Robolectric's application as the Android
 * context, and prints each result instead of asserting it. The ad mediation parser reads one pair
 * of local and server extras. The screen size provider and the notification helper both query the
 * same context. A map registry has a single listener added to it and then removed.
 */
package library;

import android.content.Context;
import android.view.Gravity;

import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser;
import com.yandex.mobile.ads.mediation.base.AdMobScreenSizeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.NotificationHelper;
import ui.touch.MapRegistry;

/**
 * Not a test: the example of the README. It calls the library classes kept in the build as a
 * caller would, with Robolectric as the Android host, and prints what they return.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    @SuppressWarnings("unchecked")
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // Local extras carry typed values, such as the width as an Integer and the tags as a List,
        // while server extras carry only strings. LibraryTest shows both kinds are read, so 320
        // and "50" print as 320 x 50.
        Map<String, Object> localExtras = Map.of("width", 320, "age", 30, "context_tags", List.of("music"));
        Map<String, String> serverExtras = Map.of("ad_unit_id", "demo-unit", "height", "50",
                "media_aspect_ratio", "landscape", "ad_choices", "bottom_right");
        AdMobMediationDataParser parser = new AdMobMediationDataParser(localExtras, serverExtras);
        System.out.println("ad unit id:        " + parser.parseAdUnitId());
        System.out.println("size:              " + parser.parseLocalAdWidth() + " x " + parser.parseServerAdHeight());
        System.out.println("keywords, age:     " + parser.parseKeywords() + ", " + parser.parseAge());
        System.out.println("aspect ratio:      " + parser.parseMediaAspectRatio());
        // Printing the combined constant beside the parsed gravity lets the two be compared by
        // eye; per LibraryTest, "bottom_right" yields that same gravity and placement 2.
        System.out.println("ad choices:        gravity " + parser.parseAdChoicesGravity()
                + " (bottom|right is " + (Gravity.BOTTOM | Gravity.RIGHT) + "), placement " + parser.parseAdChoicesPlacement());
        System.out.println("consent (unset):   " + parser.parseUserConsent());

        AdMobScreenSizeProvider screen = new AdMobScreenSizeProvider();
        // Pixels are divided by density and rounded to the nearest dp, as LibraryTest checks.
        System.out.println("screen in dp:      " + screen.getScreenWidth(context) + " x " + screen.getScreenHeight(context));

        System.out.println("notifications on:  " + new NotificationHelper(context).areNotificationsEnabled());

        // Per removeListenerRemovesOnlyThatMap, removing the one map that was added leaves the
        // list empty, so this prints 0.
        MapRegistry registry = new MapRegistry(0);
        Map<String, String> listener = new HashMap<>(Map.of("name", "listener"));
        registry.entries.add(listener);
        registry.removeListener(listener);
        System.out.println("listeners left:    " + registry.entries.size());
    }
}
