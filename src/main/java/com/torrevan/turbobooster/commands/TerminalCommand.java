/*
 * Runs shell lines as root by starting su and writing each line, then exit, to its standard input;
 * command wraps a single line and only logs I/O errors.
 */
package com.torrevan.turbobooster.commands;

import java.io.IOException;
import java.io.OutputStream;

public class TerminalCommand {

    public static void RunAsRoot(String[] commands) throws IOException {
        // Returns once the input is written and closed, without waiting for su to finish or
        // reading its output, so calls can overlap.
        Process su = Runtime.getRuntime().exec("su");
        try (OutputStream in = su.getOutputStream()) {
            for (String command : commands) {
                in.write((command + "\n").getBytes());
            }
            // Ends the root shell after the last line so it doesn't wait for more input.
            in.write("exit\n".getBytes());
        }
    }

    public static void command(String command) {
        try {
            RunAsRoot(new String[]{command});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
