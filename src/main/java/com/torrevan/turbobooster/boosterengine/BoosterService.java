/*
 * Started, unbound service that reads an integer mode from its start intent and runs the matching
 * script as root: 1 runs HIGH, 2 runs ULTRA_GAME, and any other value, including a missing extra
 * read as 0, runs nothing.
 */
package com.torrevan.turbobooster.boosterengine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torrevan.turbobooster.commands.ModeScripts;
import com.torrevan.turbobooster.commands.TerminalCommand;

import java.io.IOException;

public class BoosterService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int mode = intent.getIntExtra("mode", 0);
        try {
            if (mode == 1) {
                TerminalCommand.RunAsRoot(ModeScripts.HIGH);
            }
            if (mode == 2) {
                TerminalCommand.RunAsRoot(ModeScripts.ULTRA_GAME);
            }
        } catch (IOException e) {
            // A failure to launch su is only logged, and the service still returns normally.
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported, so callers must use startService.
        return null;
    }
}
