/*
 * Click handler that acts only while the captured settings holder is enabled. It then passes a
 * fresh DeleteEntryStep, built from the session, settings and context, to G4.F_2.w together with
 * the captured receiver, and in every case it returns Unit.
 */
package app.ui;

import app.terminal.remote.ColorSchemeHolder;
import app.terminal2.SftpSession;

import android.content.Context;

public final class LaunchIfEnabledAction implements kotlin.jvm.functions.Function0 {
    public final ColorSchemeHolder $settings;
    public final L4.c_2 receiver;
    public final SftpSession $repository;
    public final Context $context;

    public LaunchIfEnabledAction(ColorSchemeHolder colorSchemeHolder, L4.c_2 receiver, SftpSession sftpSession, Context context) {
        this.$settings = colorSchemeHolder;
        this.receiver = receiver;
        this.$repository = sftpSession;
        this.$context = context;
    }

    @Override
    public final Object a() {
        // The flag is read on each call, not at construction, so a later change to it takes
        // effect.
        if (this.$settings.enabled) {
            G4.F_2.w(this.receiver, null, null, new DeleteEntryStep(this.$repository, this.$settings, this.$context, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
