/*
 * Shell scripts, one line per array entry, that set CPU scaling through sysfs; HIGH also stops
 * mpdecision, and ULTRA_GAME additionally brings cores 1 and up online.
 */
package com.torrevan.turbobooster.commands;

public class ModeScripts {

    /**
     * Left unfinished on purpose: each use appends a governor name, the redirect and "; done" to
     * close the loop.
     */
    private static final String GOVERNORS = "for g in /sys/devices/system/cpu/cpu*/cpufreq/scaling_governor; do echo ";

    public static final String[] DEFAULT = {
            GOVERNORS + "interactive > $g; done"
    };

    public static final String[] HIGH = {
            "stop mpdecision",
            GOVERNORS + "performance > $g; done"
    };

    public static final String[] ULTRA_GAME = {
            "stop mpdecision",
            "for c in /sys/devices/system/cpu/cpu[1-9]*/online; do echo 1 > $c; done",
            GOVERNORS + "performance > $g; done"
    };
}
