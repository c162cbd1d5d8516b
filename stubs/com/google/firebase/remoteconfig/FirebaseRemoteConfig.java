package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Replacement for Firebase Remote Config. Defaults come from the app's XML defaults map. The
 * server is played by a properties file of the values published for the app, named by the system
 * property "remoteconfig.published"; fetch fails when none is named or it cannot be read.
 */
public class FirebaseRemoteConfig {
    private static final String logTag = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<String, String>();
    private Properties active = new Properties();
    private Properties fetched;
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    public void setDefaults(int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        String tag = null;
        String key = null;
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(logTag, "cannot read the defaults", e);
        } finally {
            parser.close();
        }
    }

    /**
     * The cache expiration is ignored here, so each call reads the file again; Firebase reuses
     * values fetched within that many seconds.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String published = System.getProperty("remoteconfig.published");
        if (published == null) {
            return Tasks.forException(new IOException("no published values are named"));
        }
        try (Reader reader = new FileReader(published)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public long getLong(String key) {
        String value = active.getProperty(key, defaults.get(key));
        // A value that is not a whole number throws NumberFormatException in this stub; Firebase
        // logs it and gives 0 instead.
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
