/*
 * This action starts a directory load through TerminalUtils.launchDirectoryLoad, and its mode
 * picks where the load starts. In mode 0 it starts at the home directory of the SftpSession held
 * in folderState. In mode 1 it derives a directory from the path string held in folderState. Each
 * mode passes the shared state holders to the loader in a different positional order, so the same
 * fields play different roles per mode. If folderState holds null, the action returns without
 * doing anything.
 */
package app.agent;

import app.terminal.remote.SftpSession;
import app.terminal.util.TerminalUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FolderPathCommitAction implements Function0 {
    /**
     * Fixed by which constructor was called: 0 for the first, 1 for the second.
     */
    public final int mode;
    public final v0.V_2 folderState;
    public final L4.c_2 scope;
    public final String newName;
    public final v0.V_2 pathState;
    public final v0.V_2 nameInputState;
    public final v0.V_2 errorState;
    public final v0.V_2 dismissState;

    public FolderPathCommitAction(v0.V_2 folderState, L4.c_2 scope, String newName, v0.V_2 pathState, v0.V_2 nameInputState, v0.V_2 errorState, v0.V_2 dismissState) {
        this.mode = 0;
        this.folderState = folderState;
        this.scope = scope;
        this.newName = newName;
        this.pathState = pathState;
        this.nameInputState = nameInputState;
        this.errorState = errorState;
        this.dismissState = dismissState;
    }

    /**
     * This constructor differs from the first only in swapping the pathState and newName
     * parameters, and overload resolution on that order is what selects mode 1. Reordering
     * arguments at a call site therefore changes the behaviour.
     */
    public FolderPathCommitAction(v0.V_2 folderState, L4.c_2 scope, v0.V_2 pathState, String newName, v0.V_2 nameInputState, v0.V_2 errorState, v0.V_2 dismissState) {
        this.mode = 1;
        this.folderState = folderState;
        this.scope = scope;
        this.pathState = pathState;
        this.newName = newName;
        this.nameInputState = nameInputState;
        this.errorState = errorState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                v0.V_2 folderState = this.folderState;
                SftpSession session = (SftpSession) folderState.getValue();
                // With no session selected there is no home directory to start from, so nothing is
                // launched.
                if (session != null) {
                    String homeDir = session.homeDir;
                    L4.c_2 taskScope = this.scope;
                    v0.V_2 errorState = this.errorState;
                    v0.V_2 dismissState = this.dismissState;
                    // Here folderState is the second argument and homeDir is the starting
                    // directory; mode 1 passes the states in a different order.
                    TerminalUtils.launchDirectoryLoad(taskScope, folderState, this.newName, this.pathState, this.nameInputState, errorState, dismissState, homeDir);
                }
                return unit;
            }
            default: {
                v0.V_2 folderState = this.folderState;
                String path = (String) folderState.getValue();
                if (path != null) {
                    // The path is run through D4.o_2.o1 with '/' and then D4.o_2.i1 with an empty
                    // default to get the directory to load.
                    String targetPath = D4.o_2.o1(path, '/');
                    String parentDir = D4.o_2.i1(targetPath, "");
                    // An empty derived directory is replaced by "/" so the loader always receives
                    // a non-empty path.
                    if (parentDir.length() == 0) {
                        parentDir = "/";
                    }
                    L4.c_2 taskScope = this.scope;
                    v0.V_2 errorState = this.errorState;
                    v0.V_2 dismissState = this.dismissState;
                    // In this call folderState moves to the sixth argument and pathState to the
                    // second, unlike mode 0.
                    TerminalUtils.launchDirectoryLoad(taskScope, this.pathState, this.newName, this.nameInputState, errorState, folderState, dismissState, parentDir);
                }
                return unit;
            }
        }
    }
}
