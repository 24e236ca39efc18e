/*
 * Checks the library classes against the results their callers depend on, each test on a fresh
 * Robolectric application. The parser tests establish three rules: typed local values and numeric
 * server strings are read, a value of the wrong type or an unparseable string gives null, and a
 * missing enum-like key gives a fixed default. The other tests cover dp rounding of the screen
 * size, the notification setting, and listener removal.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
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

/** The library classes kept in the build, called as their callers would call them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Builds a new parser for each case, so no test sees another's extras.
     */
    static AdMobMediationDataParser parser(Map<String, Object> local, Map<String, String> server) {
        return new AdMobMediationDataParser(local, server);
    }

    @Test
    public void theParserReadsEveryValueFromTheExtras() {
        Location location = new Location("gps");
        Map<String, Object> local = new HashMap<>(Map.of("width", 300, "height", 250,
                "admob_content_url", "https://example.org/page", "context_tags", List.of("music", "anime"),
                "user_consent", true, "age", 25, "age_restricted_user", false, "location", location));
        AdMobMediationDataParser parser = parser(local, Map.of("ad_unit_id", "unit-1", "width", "320",
                "height", "50", "media_aspect_ratio", "square", "ad_choices", "bottom_left"));

        assertEquals("unit-1", parser.parseAdUnitId());
        // Server widths and heights arrive as strings, and "320" and "50" are parsed to Integers;
        // local ones must already be Integers.
        assertEquals(Integer.valueOf(320), parser.parseServerAdWidth());
        assertEquals(Integer.valueOf(50), parser.parseServerAdHeight());
        assertEquals(Integer.valueOf(300), parser.parseLocalAdWidth());
        assertEquals(Integer.valueOf(250), parser.parseLocalAdHeight());
        assertEquals("https://example.org/page", parser.parseContentUrl());
        assertEquals(List.of("music", "anime"), parser.parseKeywords());
        // "square" is the fourth of the aspect ratio names, so it maps to 4 (see the loop below).
        assertEquals(4, parser.parseMediaAspectRatio());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, parser.parseAdChoicesGravity());
        assertEquals(3, parser.parseAdChoicesPlacement());
        assertEquals(Boolean.TRUE, parser.parseUserConsent());
        // The age is returned as a String even though the local extra holds the Integer 25.
        assertEquals("25", parser.parseAge());
        assertEquals(Boolean.FALSE, parser.parseAgeRestrictedUser());
        // The Location object is handed back as the same instance, not a copy.
        assertSame(location, parser.parseLocation());
    }

    @Test
    public void valuesOfTheWrongTypeAreNullAndMissingOnesTakeTheDefaults() {
        // Each value here has the wrong type or cannot be parsed: a Long width, a String height, a
        // non-String URL, "yes" for a Boolean, and "12.5" or "abc" for a server integer. Every one
        // of them reads as null.
        AdMobMediationDataParser wrong = parser(Map.of("width", 300L, "height", "250",
                "admob_content_url", 7, "user_consent", "yes", "location", "55.7,37.6"),
                Map.of("width", "12.5", "height", "abc", "media_aspect_ratio", "wide", "ad_choices", "middle"));
        assertNull(wrong.parseServerAdWidth());
        assertNull(wrong.parseServerAdHeight());
        assertNull(wrong.parseLocalAdWidth());
        assertNull(wrong.parseLocalAdHeight());
        assertNull(wrong.parseContentUrl());
        assertNull(wrong.parseUserConsent());
        assertNull(wrong.parseLocation());
        // An unknown name falls back to the defaults: aspect ratio 0, gravity top right and
        // placement 1. These defaults match what the "top_right" corner gives.
        assertEquals(0, wrong.parseMediaAspectRatio());
        assertEquals(Gravity.TOP | Gravity.RIGHT, wrong.parseAdChoicesGravity());
        assertEquals(1, wrong.parseAdChoicesPlacement());

        // With no extras at all, values without a default come back null, while the enum-like ones
        // take the same defaults as above.
        AdMobMediationDataParser empty = parser(Map.of(), Map.of());
        assertNull(empty.parseAdUnitId());
        assertNull(empty.parseKeywords());
        assertNull(empty.parseAge());
        assertEquals(0, empty.parseMediaAspectRatio());
        assertEquals(Gravity.TOP | Gravity.RIGHT, empty.parseAdChoicesGravity());
        assertEquals(1, empty.parseAdChoicesPlacement());
    }

    @Test
    public void theAdChoicesTablesAndTheAspectRatios() {
        String[] corners = {"top_left", "top_right", "bottom_left", "bottom_right"};
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
        // Placements do not follow the corner order: bottom_left gives 3 and bottom_right gives 2.
        int[] placements = {0, 1, 3, 2};
        for (int i = 0; i < corners.length; i++) {
            AdMobMediationDataParser parser = parser(Map.of(), Map.of("ad_choices", corners[i]));
            assertEquals(corners[i], gravities[i], parser.parseAdChoicesGravity());
            assertEquals(corners[i], placements[i], parser.parseAdChoicesPlacement());
        }
        String[] ratios = {"any", "landscape", "portrait", "square"};
        for (int i = 0; i < ratios.length; i++) {
            // Ratio names map to their position plus one, from "any" as 1 to "square" as 4, which
            // leaves 0 for missing or unknown names.
            assertEquals(i + 1, parser(Map.of(), Map.of("media_aspect_ratio", ratios[i])).parseMediaAspectRatio());
        }
    }

    @Test
    public void theScreenSizeIsRoundedToTheNearestDp() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The display metrics are changed on the shared resources object before the provider reads
        // them.
        metrics.density = 1.5f;
        metrics.widthPixels = 1000;
        metrics.heightPixels = 1001;
        AdMobScreenSizeProvider sizes = new AdMobScreenSizeProvider();
        // 1000 / 1.5 = 666.67 rounds up to 667, and 1001 / 1.5 = 667.33 rounds down to 667. Both
        // therefore check rounding to the nearest value rather than truncation.
        assertEquals(667, sizes.getScreenWidth(context));
        assertEquals(667, sizes.getScreenHeight(context));
    }

    @Test
    public void notificationsEnabledFollowsTheSystemSetting() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(context);
        // Robolectric's NotificationManager reports notifications as enabled until told otherwise.
        assertTrue(helper.areNotificationsEnabled());
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(helper.areNotificationsEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void removeListenerRemovesOnlyThatMap() {
        MapRegistry registry = new MapRegistry(1);
        Map<String, String> kept = Map.of("id", "kept");
        Map<String, String> removed = Map.of("id", "removed");
        registry.entries.add(kept);
        registry.entries.add(removed);
        registry.removeListener(removed);
        // Removing a map that was never added leaves the list unchanged.
        registry.removeListener(Map.of("id", "never added"));
        assertEquals(List.of(kept), registry.entries);
    }
}
