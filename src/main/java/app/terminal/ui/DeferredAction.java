/*
 * Defers one of two actions behind a no-argument function, and the constructor used picks which
 * one. One form appends a new startup command to a captured list and passes the longer list to an
 * update callback. The other runs one of two commands, chosen by a flag.
 */
package app.terminal.ui;

import app.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import g4.Function;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Function first;
    public final Object second;
    /**
     * For kind 1, true selects the first command. For kind 0, true sets the new command's flag
     * argument to TRUE and false leaves it null.
     */
    public final boolean useFirst;

    public DeferredAction(Function0 startCommand, Function0 openCommand, boolean z) {
        this.kind = 1;
        this.useFirst = z;
        this.first = startCommand;
        this.second = openCommand;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StartupCommand startupCommand;
        switch (this.kind) {
            case 0:
                // Each call builds and appends another command, so two invocations append two
                // commands.
                startupCommand = new StartupCommand(StartupCommands.newCommandId(), "", "", null, useFirst ? Boolean.TRUE : null, null, null, null, null, null, null, 2024);
                ArrayList updated = CollectionsKt.plus((List) second, startupCommand);
                ((Function1) first).invoke(updated);
                return Unit.INSTANCE;
            default:
                ((Function0) (useFirst ? first : second)).invoke();
                return Unit.INSTANCE;
        }
    }

    public DeferredAction(Function1 updateDraft, List current, boolean z) {
        this.kind = 0;
        this.first = updateDraft;
        this.second = current;
        this.useFirst = z;
    }
}
