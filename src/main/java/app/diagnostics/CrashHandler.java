package app.diagnostics;

import ai.mainfunc.terminal.diagnostics.CrashReporter;

import android.util.Log;

import app.support.UiHelpers;

import java.io.IOException;
import java.util.HashSet;

/**
 * Wraps the previous `Thread.UncaughtExceptionHandler`. After recording the crash to disk, we
 * chain to the previous handler; without one, the stack trace is printed and the process is killed.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReporter bundler;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(CrashReporter bundler, Thread.UncaughtExceptionHandler previous) {
        this.bundler = bundler;
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // IOExceptions raised only inside sshj (no app frame in the cause chain) are not
        // recorded as crashes; they are logged to logcat instead.
        if (e instanceof IOException && isFromVendoredNetLibraries(e)) {
            Log.w("Terminal.Crash",
                    "Suppressed sshj-internal exception thread:" + t.getName()
                            + " reason:" + e.getMessage(), e);
            // Returning here skips both the crash record and the previous handler, so this path
            // neither chains nor kills the process.
            return;
        }
        // Catches every Throwable so that a failure while recording can never stop the hand-off to
        // the previous handler.
        try {
            bundler.recordCrash(UiHelpers.buildCrashRecord(bundler, t, e));
        } catch (Throwable suppressed) {
            System.err.println("Terminal.Crash recorder threw: " + suppressed.getMessage());
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        } else {
            e.printStackTrace();
            // The process is killed directly. System.exit below only runs if killProcess returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    // Walks the stack of every throwable in the cause chain (`net.schmizz.sshj.…` frames versus
    // `ai.mainfunc.terminal.…` frames). A visited-set stops the walk on cyclic causes. True when
    // some frame belongs to sshj and none to the app.
    private static boolean isFromVendoredNetLibraries(Throwable t) {
        HashSet<Throwable> seen = new HashSet<>();
        boolean sshjFrame = false;
        boolean appFrame = false;
        for (Throwable cur = t; cur != null && seen.add(cur); cur = cur.getCause()) {
            for (StackTraceElement frame : cur.getStackTrace()) {
                String cls = frame.getClassName();
                if (cls.startsWith("net.schmizz.sshj.")) sshjFrame = true;
                if (cls.startsWith("ai.mainfunc.terminal.")) appFrame = true;
            }
        }
        // An exception with no frames from either package returns false and is recorded as a
        // crash.
        return sshjFrame && !appFrame;
    }
}
