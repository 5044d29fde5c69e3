/*
 * Path callback that forwards the chosen path string, together with the captured StartupCommand,
 * to an optional Function2. Both kinds run identical code.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PathSelectAction implements Function1 {
    public final int kind;

    public final Function2 callback;

    public final StartupCommand command;

    public PathSelectAction(Function2 function2, StartupCommand startupCommand, int i) {
        this.kind = i;
        this.callback = function2;
        this.command = startupCommand;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String path = (String) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(path, "path");
                Function2 function2 = this.callback;
                // The callback may be null. The path check still runs first, so a null path throws
                // even when there is no callback.
                if (function2 != null) {
                    function2.invoke(this.command, path);
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(path, "path");
                Function2 function22 = this.callback;
                if (function22 != null) {
                    function22.invoke(this.command, path);
                }
                return Unit.INSTANCE;
        }
    }
}
