/*
 * Robolectric tests that press MainActivity's mode buttons and check both the service intents and
 * the root script lines that reach su. Those lines are read from the file named by SU_LOG, which
 * setUp deletes so each test starts with no log, and su polls that file until enough lines appear.
 * Boost buttons are checked by running BoosterService on the intent they start, and stop buttons
 * by the stopped-service record and the DEFAULT script plus "start mpdecision".
 */
package com.torrevan.turbobooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.torrevan.turbobooster.boosterengine.BoosterService;
import com.torrevan.turbobooster.commands.ModeScripts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostingModesTest {

    /**
     * Construction fails with NullPointerException if SU_LOG isn't set, because Path.of rejects
     * null.
     */
    private final Path log = Path.of(System.getenv("SU_LOG"));
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Files.deleteIfExists(log);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void showsTheModesAndWatchesTheFragmentWhenClosed() {
        assertEquals("Ultra Game Mode", ((TextView) activity.findViewById(R.id.ultra_game_mode)).getText());
        assertEquals("High Mode", ((TextView) activity.findViewById(R.id.high_mode)).getText());
        assertEquals("No Boost", ((TextView) activity.findViewById(R.id.no_boost)).getText());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // Drives the activity through pause, stop and destroy; the test passes only if that
        // teardown throws nothing.
        controller.pause().stop().destroy();
    }

    @Test
    public void ultraGameModeRunsItsScriptAsRoot() throws Exception {
        assertEquals(2, clickAndRunService(R.id.ultra_game_mode).getIntExtra("mode", 0));
        assertEquals(Arrays.asList(ModeScripts.ULTRA_GAME), su(ModeScripts.ULTRA_GAME.length));
    }

    @Test
    public void highModeRunsItsScriptAsRootAndStopsWhenClickedAgain() throws Exception {
        assertEquals(1, clickAndRunService(R.id.high_mode).getIntExtra("mode", 0));
        assertEquals(Arrays.asList(ModeScripts.HIGH), su(ModeScripts.HIGH.length));
        // Clears the HIGH lines so the later poll counts only the stop script's lines.
        Files.delete(log);
        // Lets two seconds of main-looper time pass before high mode is clicked a second time, and
        // that click must then stop the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStoppedWithTheDefaultScript(R.id.high_mode);
    }

    @Test
    public void noBoostStopsTheServiceAndRunsTheDefaultScript() throws Exception {
        assertStoppedWithTheDefaultScript(R.id.no_boost);
    }

    private void assertStoppedWithTheDefaultScript(int button) throws Exception {
        activity.findViewById(button).performClick();
        // The stop click must not also start a service.
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(BoosterService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // The two su calls don't wait for each other.
        List<String> lines = su(1 + ModeScripts.DEFAULT.length);
        // The "start mpdecision" line may land anywhere among the DEFAULT lines, so it is removed
        // first and the rest must equal DEFAULT in order.
        assertTrue(lines.remove("start mpdecision"));
        assertEquals(Arrays.asList(ModeScripts.DEFAULT), lines);
    }

    private Intent clickAndRunService(int button) {
        activity.findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        // Robolectric doesn't run a started service by itself, so the test creates it and calls
        // onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(BoosterService.class, started).create().startCommand(0, 1);
        return started;
    }

    private List<String> su(int lines) throws Exception {
        // Polls every 50 ms for at most 100 tries, about 5 seconds, until the log exists with at
        // least the expected line count; after that it returns whatever is there, and the
        // assertion reports any mismatch.
        for (int i = 0; i < 100 && (!Files.exists(log) || Files.readAllLines(log).size() < lines); i++) {
            Thread.sleep(50);
        }
        return Files.readAllLines(log);
    }
}
