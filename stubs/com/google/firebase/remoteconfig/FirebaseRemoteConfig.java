package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config and its server, which no registry serves. fetch() reads the
 * values from remote_config.properties (in stubs/, on the class path root); activate() makes the
 * fetched values the ones getString() gives.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The values file is read on every call, so the interval is not used.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) {
                throw new IOException("remote_config.properties is not on the class path");
            }
            Properties values = new Properties();
            values.load(in);
            synchronized (this) {
                fetched = values;
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /**
     * "" for a key that is not active, as before the first activate().
     */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
