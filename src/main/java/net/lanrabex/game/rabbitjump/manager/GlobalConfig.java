/*
 * Keeps app settings in the private SharedPreferences file "global_config", behind one
 * synchronized lazily built instance; at present it stores the time a shortcut was added, as a
 * long.
 */
package net.lanrabex.game.rabbitjump.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalConfig {
    private static final String logTag = GlobalConfig.class.getSimpleName();
    private final SharedPreferences prefs;
    private static GlobalConfig instance;

    private GlobalConfig(Context context) {
        this.prefs = context.getSharedPreferences("global_config", Context.MODE_PRIVATE);
    }

    public static synchronized GlobalConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalConfig(context);
        }
        return instance;
    }

    public void setAddShortcutTime(long time) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        this.prefs.edit().putLong("add_shortcut_time", time).commit();
    }

    public long getAddShortcutTime() {
        // Returns 0 when no time has ever been stored.
        return this.prefs.getLong("add_shortcut_time", 0L);
    }
}
