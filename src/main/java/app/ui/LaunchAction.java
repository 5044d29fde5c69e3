/*
 * Two no-argument actions, each starting a job over the same SFTP session and context. Index 0
 * builds a RefreshJob and any other index builds a BackstackJob. Either job is handed with the
 * scope to G4.F_2.w, and both return kotlin.Unit.
 */
package app.ui;

import android.content.Context;

import app.terminal2.SftpSession;

public final class LaunchAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final L4.c_2 scope;
    /**
     * Holds the SftpSession passed to the constructor as session.
     */
    public final SftpSession repository;
    public final Context context;

    public LaunchAction(L4.c_2 scope, SftpSession session, Context context, int i) {
        index = i;
        this.scope = scope;
        repository = session;
        this.context = context;
    }

@Override
public final Object a() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    switch (this.index) {
    case 0:
        RefreshJob job = new RefreshJob(repository, context, null);
        G4.F_2.w(scope, null, null, job, 3);
        return unit;

    default:
        BackstackJob task = new BackstackJob(repository, context, null);
        G4.F_2.w(scope, null, null, task, 3);
        return unit;
    }
}
}
