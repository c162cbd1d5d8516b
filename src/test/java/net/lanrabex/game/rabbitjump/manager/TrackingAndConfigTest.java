/*
 * Checks that AnalyticsTracker sends each event to both trackers and that RemoteConfigManager and
 * GlobalConfig read and keep their values. All three are used with the application context.
 * Tracker output is read from the two stubs' logs.
 */
package net.lanrabex.game.rabbitjump.manager;

import static net.lanrabex.game.rabbitjump.manager.AdManagerTest.messages;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingAndConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachEventGoesToBothTrackersUnderTimes() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(context);
        tracker.trackEvent2("game_start");
        tracker.trackTime("level_time", 12.5f);
        tracker.reportData("score", 120);
        // Firebase gets a Bundle keyed "times": 1 for a bare event, 12.5 for the time and 120.0
        // for the int report, which reaches it as a float.
        assertEquals(List.of("game_start Bundle[{times=1}]", "level_time Bundle[{times=12.5}]", "score Bundle[{times=120.0}]"),
                messages("FirebaseAnalytics"));
        // AppsFlyer gets no map for the bare event, and the report's 120 stays an integer there.
        assertEquals(List.of("game_start null", "level_time {times=12.5}", "score {times=120}"), messages("AppsFlyer"));
    }

    @Test
    public void intervalIsReadFromTheActivatedValuesByPackageKeyThenKeyThen48() {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        // As the test's name says, the lookup tries the package-prefixed key, then the plain key,
        // and gives 48 when neither has a value, as banner_interval shows.
        assertEquals(30, remoteConfig.getInterval(context, "ad_interval"));
        assertEquals(60, remoteConfig.getInterval(context, "reward_interval"));
        assertEquals(48, remoteConfig.getInterval(context, "banner_interval"));
    }

    @Test
    public void shortcutTimeIsKeptInTheGlobalConfigPrefs() {
        GlobalConfig config = GlobalConfig.getInstance(context);
        // With nothing stored yet, the time reads 0.
        assertEquals(0L, config.getAddShortcutTime());
        config.setAddShortcutTime(1700000000000L);
        assertEquals(1700000000000L, config.getAddShortcutTime());
        // Reading the "global_config" file directly shows where the value is kept.
        assertEquals(1700000000000L,
                context.getSharedPreferences("global_config", Context.MODE_PRIVATE).getLong("add_shortcut_time", 0L));
    }
}
