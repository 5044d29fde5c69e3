/*
 * This class serves two roles chosen by its constructor. In mode 0 it handles a submitted rename
 * of the entry held in a Rename. That path works like the name-submit callback, but it skips names
 * equal to the current one and launches a FolderRenameJob. In mode 1 it fills a LazyColumn: an
 * optional placeholder item comes first, followed by one keyed item per entry rendered by
 * ListItemContent. Most fields are typed Object and hold different kinds of value per mode, and
 * invoke casts them back, so each field must be filled by the constructor that matches its mode.
 */
package app.agent;

import app.lists.ItemKeyFunction;
import app.terminal.remote.ColorSchemeHolder;
import app.terminal.remote.SftpSession;
import app.terminal.ui.TextButtonContent2;
import app.theme.AppColors;
import app.ui2.AppUiUtils;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogContent implements Function1 {
    // 0: handles a submitted rename, 1: fills the lazy list.
    public final int mode;
    /**
     * Holds a Rename in mode 0 and an ArrayList of entries in mode 1.
     */
    public final Object entries;
    /**
     * Cleared to null in mode 0, but read and unboxed as a Boolean in mode 1, so it must hold a
     * non-null Boolean in that mode.
     */
    public final v0.V_2 errorState;
    /**
     * Holds the invalid-name message String in mode 0 and a Function3 click handler in mode 1.
     */
    public final Object onEntryClick;
    /**
     * Holds the coroutine scope in mode 0 and a Function1 in mode 1.
     */
    public final Object onRename;
    public final v0.V_2 selectedFolderState;
    public final v0.V_2 nameInputState;
    public final v0.V_2 nameErrorState;
    /**
     * Holds the extension String in mode 0 and a Map in mode 1.
     */
    public final Object openFolders;
    /**
     * Holds the name prefix String in mode 0 and a Function2 in mode 1.
     */
    public final Object onFolderClick;
    /**
     * Holds the path state in mode 0 and AppColors in mode 1.
     */
    public final Object folderState;
    /**
     * Holds the dismiss state in mode 0 and an ArrayList in mode 1.
     */
    public final Object entryList;

    public RenameDialogContent(Rename rename, v0.V_2 errorState, String invalidNameMessage, L4.c_2 scope, v0.V_2 selectedFolderState, v0.V_2 nameInputState, v0.V_2 nameErrorState, String extension, String newNamePrefix, v0.V_2 pathState, v0.V_2 dismissState) {
        this.mode = 0;
        this.entries = rename;
        this.errorState = errorState;
        this.onEntryClick = invalidNameMessage;
        this.onRename = scope;
        this.selectedFolderState = selectedFolderState;
        this.nameInputState = nameInputState;
        this.nameErrorState = nameErrorState;
        this.openFolders = extension;
        this.onFolderClick = newNamePrefix;
        this.folderState = pathState;
        this.entryList = dismissState;
    }

    /**
     * The mode 1 constructor; its arguments feed the lazy list items.
     */
    public RenameDialogContent(ArrayList entries, v0.V_2 errorState, AppColors appColors, v0.V_2 selectedFolderState, ArrayList entryList, kotlin.jvm.functions.Function3 onEntryClick, Map openFolders, kotlin.jvm.functions.Function2 onFolderClick, Function1 onRename, v0.V_2 nameInputState, v0.V_2 nameErrorState) {
        this.mode = 1;
        this.entries = entries;
        this.errorState = errorState;
        this.folderState = appColors;
        this.selectedFolderState = selectedFolderState;
        this.entryList = entryList;
        this.onEntryClick = onEntryClick;
        this.openFolders = openFolders;
        this.onFolderClick = onFolderClick;
        this.onRename = onRename;
        this.nameInputState = nameInputState;
        this.nameErrorState = nameErrorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                String name = (String) obj;
                Intrinsics.checkNotNullParameter(name, "name");
                this.errorState.setValue(null);
                ColorSchemeHolder currentEntry = ((Rename) this.entries).entry;
                SftpSession session = (SftpSession) this.selectedFolderState.getValue();
                if (session != null) {
                    v0.V_2 nameInputState = this.nameInputState;
                    String folderPath = (String) nameInputState.getValue();
                    if (folderPath != null) {
                        String newName = D4.o_2.l1(name).toString();
                        // Submitting the current name does nothing more: for an entry named
                        // "logs", input "logs" creates no job and no error, since the error was
                        // already cleared.
                        if (!Intrinsics.areEqual(newName, currentEntry.name)) {
                            boolean isSafe = AppUiUtils.isSafeFileName(newName);
                            v0.V_2 nameErrorState = this.nameErrorState;
                            if (!isSafe) {
                                // The field cast to String here is the invalid-name message from
                                // the mode 0 constructor.
                                nameErrorState.setValue((String) this.onEntryClick);
                            } else {
                                v0.V_2 folderState = (v0.V_2) this.folderState;
                                v0.V_2 entryList = (v0.V_2) this.entryList;
                                String openFolders = (String) this.openFolders;
                                String onFolderClick = (String) this.onFolderClick;
                                // The job gets the old entry, the extension, the prefix and the
                                // states it may update.
                                FolderRenameJob job = new FolderRenameJob(folderPath, newName, currentEntry, openFolders, session, nameErrorState, onFolderClick, folderState, nameInputState, entryList, null);
                                G4.F_2.w((L4.c_2) this.onRename, null, null, job, 3);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                d0.h_2 lazyColumn = (d0.h_2) obj;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                ArrayList entries = (ArrayList) this.entries;
                boolean empty = entries.isEmpty();
                AppColors folderState = (AppColors) this.folderState;
                // The placeholder item appears only when the list is empty and the flag in
                // errorState is true.
                if (empty && ((Boolean) this.errorState.getValue()).booleanValue()) {
                    TextButtonContent2 textButtonContent = new TextButtonContent2(folderState, 8);
                    d0.h_2.r0(lazyColumn, null, new D0.d_2(1343542649, textButtonContent, true), 3);
                }
                int size = entries.size();
                // Each item's key comes from ItemKeyFunction over the same entries list.
                ItemKeyFunction itemKeyFunction = new ItemKeyFunction(6, entries);
                ArrayList entryList = (ArrayList) this.entryList;
                v0.V_2 nameInputState = this.nameInputState;
                v0.V_2 nameErrorState = this.nameErrorState;
                v0.V_2 selectedFolderState = this.selectedFolderState;
                kotlin.jvm.functions.Function3 onEntryClick = (kotlin.jvm.functions.Function3) this.onEntryClick;
                Map openFolders = (Map) this.openFolders;
                kotlin.jvm.functions.Function2 onFolderClick = (kotlin.jvm.functions.Function2) this.onFolderClick;
                Function1 onRename = (Function1) this.onRename;
                ListItemContent listItemContent = new ListItemContent(entries, selectedFolderState, folderState, entryList, onEntryClick, openFolders, onFolderClick, onRename, nameInputState, nameErrorState);
                // One item is emitted per entry, and each is built by ListItemContent from the
                // shared states and callbacks.
                lazyColumn.s0(size, null, itemKeyFunction, new D0.d_2(-1091073711, listItemContent, true));
                return Unit.INSTANCE;
            }
        }
    }
}
