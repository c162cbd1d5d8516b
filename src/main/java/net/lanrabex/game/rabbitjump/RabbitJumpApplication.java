/*
 * Sets up process-wide services when the app starts: MultiDex is installed as the base context is
 * attached, Firebase is initialized in every process, and the DU ad network is configured only in
 * the main process. The main process is the one whose name, found by matching this pid in
 * ActivityManager's running-process list, equals the package name. When JniUtils.readID yields a
 * nonzero notification id, an ad notification callback is registered that relaunches
 * UnityPlayerActivity carrying the ad's view result.
 */
package net.lanrabex.game.rabbitjump;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.facebook.ads.AdSettings;
import com.google.firebase.FirebaseApp;

import java.util.List;

import net.lanrabex.game.rabbitjump.manager.JniUtils;
import net.lanrabex.game.rabbitjump.manager.DebugFlags;
import net.lanrabex.game.rabbitjump.ui.UnityPlayerActivity;

public class RabbitJumpApplication extends Application {
    private static final String logTag = RabbitJumpApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Turns debug logging off for the process; the log branches below and in the manager
        // classes read this flag each time they run.
        DebugFlags.debugLog = false;
        FirebaseApp.initializeApp(this);
        if (DebugFlags.debugLog) {
            AdSettings.addTestDevice("C881C57AA93FC825FC9247DC8A21E5DC");
        }
        // Any process whose name differs from the package name, or whose name cannot be found,
        // skips all ad network setup.
        if (isMainProcess(this)) {
            DuAdNetwork.initWithJsonInAssets(this);
            DuAdNetwork.setAdmobTestDeviceId("C881C57AA93FC825FC9247DC8A21E5DC");
            int notificationId = 0;
            String notificationIdStr = JniUtils.readID("DAP_NOTIFICATION_ID");
            // Only a non-empty all-digit string is parsed: "123" gives 123 and registers the
            // callback, while "" or "12a" leaves 0, so no callback is set.
            if (!TextUtils.isEmpty(notificationIdStr) && TextUtils.isDigitsOnly(notificationIdStr)) {
                notificationId = Integer.parseInt(notificationIdStr);
            }
            if (notificationId != 0) {
                DuAdNetwork.getInstance().setNotificationParams(notificationId, new INotificationCallback() {
                    @Override
                    public void result(AdResult adResult) {
                        if (DebugFlags.debugLog) {
                            Log.d(logTag, "notification result:" + adResult.isSuccessfulView());
                        }
                        // The extra "result" tells UnityPlayerActivity whether the notification ad
                        // was viewed successfully.
                        Intent intent = new Intent(RabbitJumpApplication.this, UnityPlayerActivity.class);
                        intent.putExtra("result", adResult.isSuccessfulView());
                        // The activity is started from the Application context rather than an
                        // Activity, which Android only permits with FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RabbitJumpApplication.this.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    private static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        if (activityManager != null) {
            processInfos = activityManager.getRunningAppProcesses();
        }
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess: processInfos) {
                if (appProcess.pid == pid && appProcess.processName != null) {
                    return appProcess.processName;
                }
            }
        }
        // Null when there is no ActivityManager, no process list, or no entry with this pid;
        // isMainProcess then returns false because equals(null) is false.
        return null;
    }
}
