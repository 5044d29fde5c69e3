/*
 * Builds integer lookup tables in a static initializer, each sized to the number of constants of
 * one enum, and stores one of them in the static field.
 */
package app.terminal.ui;

import androidx.lifecycle.Lifecycle;

import app.terminal2.SessionStatus;

import tmux.WriteOutcome;

public abstract class EnumSwitchMaps {
    /**
     * Holds the table indexed by Lifecycle.Event ordinal: ON_STOP gives 1, ON_RESUME gives 2 and
     * every other event gives 0.
     */
    public static final int[] $SwitchMap$tmux$WriteOutcome;

    static {
        // Each new table starts filled with zeros, so any slot not set below reads as 0.
        int[] iArr = new int[WriteOutcome.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        int[] iArr2 = new int[Lifecycle.Event.values().length];
        try {
            // If ON_STOP is missing from the Lifecycle.Event present at runtime, this lookup
            // throws NoSuchFieldError. The error is caught and that entry stays 0.
            iArr2[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$tmux$WriteOutcome = iArr2;
        int[] iArr3 = new int[r.c_2.values().length];
        try {
            iArr3[0] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr3[1] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr3[2] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        int[] iArr4 = new int[SessionStatus.values().length];
        try {
            iArr4[0] = 1;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr4[1] = 2;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr4[2] = 3;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr4[3] = 4;
        } catch (NoSuchFieldError unused12) {
        }
    }
}
