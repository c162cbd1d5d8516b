/*
 * Checks the application's start-up by reading back what it handed the stubs, which keep their
 * context and callback in static fields. Launching UnityPlayerActivity must show the engine view
 * and leave the application set up as Firebase's and the ad network's context. A notification ad's
 * result, good or bad, must start the game screen in a new task, carrying the result as the extra
 * "result". In a process whose name is the package plus ":remote", nothing of the ad network may
 * be set up.
 */
package net.lanrabex.game.rabbitjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.google.firebase.FirebaseApp;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import net.lanrabex.game.rabbitjump.ui.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RabbitJumpApplicationTest {
    @Test
    public void launchingTheGameStartsTheAppInItsMainProcess() {
        // setup() runs create, start and resume, so onCreate has already set the content view.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the view that setContentView put there.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.getApplication() instanceof RabbitJumpApplication);
        // The Firebase stub keeps getApplicationContext() of what it was given, so this holds when
        // initializeApp received the application or a context whose application context is it.
        assertSame(activity.getApplication(), FirebaseApp.getInstance().getApplicationContext());
        assertSame(activity.getApplication(), DuAdNetwork.context);
    }

    @Test
    public void aViewedNotificationAdOpensTheGameInANewTask() {
        // Both outcomes go through the one callback the application registered when it started.
        for (boolean successfulView : new boolean[] {true, false}) {
            DuAdNetwork.notificationCallback.result(new AdResult(successfulView));
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start its own result caused.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            // The default is the opposite of the expected value, so a missing extra fails instead
            // of passing by chance.
            assertEquals(successfulView, intent.getBooleanExtra("result", !successfulView));
        }
    }

    @Test
    public void anotherProcessSetsUpNoAds() {
        RabbitJumpApplication app = (RabbitJumpApplication) RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only listed process has the current pid and the ":remote" name, so the app finds
        // itself running there.
        shadowOf(activityManager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
        // Clearing both fields first means any value found after onCreate comes from this call,
        // not from the start Robolectric already ran.
        DuAdNetwork.context = null;
        DuAdNetwork.notificationCallback = null;
        app.onCreate();
        assertNull(DuAdNetwork.context);
        assertNull(DuAdNetwork.notificationCallback);
    }
}
