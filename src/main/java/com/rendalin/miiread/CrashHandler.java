/*
 * A singleton created on first request. Once installed, it becomes the default handler for
 * uncaught exceptions on every thread, writes each crash to a timestamped text file, and passes
 * the crash on to whatever default handler it replaced.
 */
package com.rendalin.miiread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in CRASH_DUMP_DIR, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String CRASH_DUMP_DIR = new File(UpdateUtils.APP_DIR, "crash").getAbsolutePath();
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    /**
     * Synchronized so that threads calling this for the first time at once still share one
     * instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second install keeps the handler found the first time instead of chaining to itself.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The name is crash_ plus the milliseconds since the epoch. FileWriter does not create the
        // folder, and the IOException it throws in that case is only printed.
        File file = new File(CRASH_DUMP_DIR, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When no default handler was set before install, nothing runs after the dump.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
