/*
 * This callback handles a submitted name. It clears the shared error, then requires both an
 * SftpSession in selectedFolderState and a folder path in nameInputState. It normalizes the name
 * with D4.o_2.l1 and checks it with AppUiUtils.isSafeFileName. A rejected name sets nameErrorState
 * to invalidNameMessage. An accepted name is wrapped in a RenameSubmitJob and handed to G4.F_2.w
 * with scope.
 */
package app.agent;

import app.terminal.remote.SftpSession;
import app.ui2.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NameSubmitAction implements Function1 {
    public final v0.V_2 errorState;
    public final String invalidNameMessage;
    public final L4.c_2 scope;
    public final v0.V_2 selectedFolderState;
    public final v0.V_2 nameInputState;
    public final v0.V_2 nameErrorState;
    public final String extension;
    public final String newNamePrefix;
    public final v0.V_2 pathState;
    public final v0.V_2 dismissState;

    public NameSubmitAction(v0.V_2 errorState, String invalidNameMessage, L4.c_2 scope, v0.V_2 selectedFolderState, v0.V_2 nameInputState, v0.V_2 nameErrorState, String extension, String newNamePrefix, v0.V_2 pathState, v0.V_2 dismissState) {
        this.errorState = errorState;
        this.invalidNameMessage = invalidNameMessage;
        this.scope = scope;
        this.selectedFolderState = selectedFolderState;
        this.nameInputState = nameInputState;
        this.nameErrorState = nameErrorState;
        this.extension = extension;
        this.newNamePrefix = newNamePrefix;
        this.pathState = pathState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke(Object obj) {
        String name = (String) obj;
        // A null name throws here before any state is touched.
        Intrinsics.checkNotNullParameter(name, "name");
        // The error is cleared first so a stale message does not remain when a later check returns
        // early.
        this.errorState.setValue(null);
        SftpSession session = (SftpSession) this.selectedFolderState.getValue();
        if (session != null) {
            v0.V_2 nameInputState = this.nameInputState;
            String folderPath = (String) nameInputState.getValue();
            // Without a session or a folder path the call ends silently, and neither an error nor
            // a job is produced.
            if (folderPath != null) {
                String newName = D4.o_2.l1(name).toString();
                boolean isSafe = AppUiUtils.isSafeFileName(newName);
                v0.V_2 nameErrorState = this.nameErrorState;
                if (!isSafe) {
                    // An unsafe name only sets the message; no job is created.
                    nameErrorState.setValue(this.invalidNameMessage);
                } else {
                    v0.V_2 pathState = this.pathState;
                    v0.V_2 dismissState = this.dismissState;
                    String extension = this.extension;
                    String newNamePrefix = this.newNamePrefix;
                    // The job receives the folder path, the normalized name, the session and every
                    // state holder it may update.
                    RenameSubmitJob job = new RenameSubmitJob(folderPath, newName, extension, session, nameErrorState, newNamePrefix, pathState, nameInputState, dismissState, null);
                    G4.F_2.w(this.scope, null, null, job, 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
