/*
 * Holds one eagerly created Firebase Remote Config client that applies its settings and the
 * defaults from R.xml.remote_config_defaults, then starts a fetch whose values are activated if it
 * succeeds. getInterval reads integer settings from it, and until activation those reads return
 * defaults or previously activated values. The default FirebaseApp must exist before this class is
 * first used; RabbitJumpApplication.onCreate initializes it.
 */
package net.lanrabex.game.rabbitjump.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import net.lanrabex.game.rabbitjump.R;

public class RemoteConfigManager {
    private static final String logTag = RemoteConfigManager.class.getSimpleName();
    FirebaseRemoteConfig remoteConfig;
    /**
     * Built during class initialization, so the constructor's fetch begins the first time
     * RemoteConfigManager is touched.
     */
    private static RemoteConfigManager instance = new RemoteConfigManager();
    /**
     * Minimum age in seconds before cached values are fetched again from the server; 1800 is 30
     * minutes.
     */
    long cacheExpirySeconds = 1800;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    private RemoteConfigManager() {
        remoteConfig= FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(config);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Developer mode has just been switched off, so this normally keeps the 1800-second cache.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpirySeconds = 0;
        }
        remoteConfig.fetch(cacheExpirySeconds)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        activateConfig(aVoid);
                    }
                    public void activateConfig(Void aVoid) {
                        // activateFetched makes the fetched values the ones getLong returns; until
                        // then they stay pending.
                        remoteConfig.activateFetched();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    /**
     * The lookup order is the package-specific key, then the plain key, then 48. For example,
     * package net.lanrabex.game.rabbitjump with key "ad_interval" looks up
     * "net_lanrabex_game_rabbitjump_ad_interval" first. A value of 0 counts as unset at every
     * step. The cast keeps only the low 32 bits of the long.
     */
    public int getInterval(Context context, String key) {
        String packageKey = context.getPackageName().replace(".", "_") + "_" + key;
        int ret = (int)remoteConfig.getLong(packageKey);
        if (DebugFlags.debugLog) {
            Log.e(logTag, packageKey + ":" + ret);
        }
        if (ret == 0) {
            ret = (int)remoteConfig.getLong(key);
        }
        if (DebugFlags.debugLog) {
            Log.e(logTag, key + ":" + ret);
        }
        if (ret == 0) {
            ret = 48;
        }
        if (DebugFlags.debugLog) {
            Log.e(logTag, "interval:" + ret);
        }
        return ret;
    }
}
