/*
 * Runs one of eight app-wide reset or clear operations, chosen by kind, as a suspend lambda whose
 * only argument is its continuation. f builds a fresh instance bound to the given continuation and
 * runs its body p at once with Unit, so each call works on its own object while kind and app carry
 * over. p never suspends: each branch does one operation on the App's services or on values held
 * in App fields, then returns Unit.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.HostCacheStore;

import app.sync.CloudSettings;
import app.terminal.remote.PortForward;
import app.terminal.storage.DraftStore;
import app.terminal.storage.NoteTrashStore;

import java.util.ArrayList;

public final class AppMaintenanceTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the operation in p. Values 0 to 6 pick a specific branch, and any other value falls
     * to the default cloud sync reset.
     */
    public final int kind;
    public final App app;

    public AppMaintenanceTask(App app, kotlin.coroutines.Continuation completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object f(Object p1) {
        // A new instance is built for each call so that the continuation passed as p1 becomes its
        // completion; only kind and app are copied from this object.
        AppMaintenanceTask task = new AppMaintenanceTask(app, (kotlin.coroutines.Continuation) p1, kind);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The return value of p is ignored, so f always returns Unit.
        task.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        App app = this.app;
        switch (kind) {
            case 0: {
                g4.a_2.e(result);
                app.getSyncService().reset();
                return unit;
            }
            case 1: {
                // The value held in app.keyStore is cast to CloudSettings, and that cast decides
                // what gets cleared.
                g4.a_2.e(result);
                ((CloudSettings) app.keyStore.getValue()).clear();
                return unit;
            }
            case 2: {
                g4.a_2.e(result);
                Iterable forwards = (Iterable) ((J4.N_2) app.getSshSessions().forwards.a).getValue();
                // The ids are copied out first, so the stop loop below walks this separate list
                // and not the collection that holds the forwards.
                ArrayList stopped = new ArrayList<>(h4.o_2.q0(forwards, 10));
                for (PortForward forward : (Iterable<PortForward>) forwards) {
                    stopped.add(forward.id);
                }

                // Stops each forward by its id. With no forwards, both loops do nothing.
                for (String id : (ArrayList<String>) stopped) {
                    app.getSshSessions().stop(id);
                }

                return unit;
            }
            case 3: {
                // Cases 3, 5 and 6 clear whatever store type the named App field holds, going by
                // the cast, whatever the field is called.
                g4.a_2.e(result);
                ((HostCacheStore) app.notifications.getValue()).clear();
                return unit;
            }
            case 4: {
                g4.a_2.e(result);
                app.getScheduler().reset();
                return unit;
            }
            case 5: {
                g4.a_2.e(result);
                ((NoteTrashStore) app.tunnelManager.getValue()).clear();
                return unit;
            }
            case 6: {
                g4.a_2.e(result);
                ((DraftStore) app.portForwarder.getValue()).clear();
                return unit;
            }
            // Any kind outside 0 to 6, including a negative one, lands here.
            default: {
                g4.a_2.e(result);
                app.getCloudSync().reset();
                return unit;
            }
        }
    }
}
