/*
 * Application class that installs LeakCanary once at process start and hands the resulting
 * RefWatcher to any component that holds a Context.
 */
package com.torrevan.turbobooster;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class OmniNotes extends Application {

    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Works only when the application object is an OmniNotes; otherwise the cast throws
        // ClassCastException.
        return ((OmniNotes) context.getApplicationContext()).refWatcher;
    }
}
