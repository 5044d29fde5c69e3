/*
 * Captures up to six values in generic Object fields, and invoke casts them by kind. For kind 0
 * the argument is a Boolean, for kind 1 a Map, and for any other kind an e-mail String. Kind 0
 * sends the editor text as UTF-8 bytes to the session transport, appends it to a bounded backlog,
 * saves the backlog when a key is present, leaves history browsing and clears the editor. Kind 1
 * and the default drive sign-in through Compose states, handing PolicyChecker or SettingsLoader
 * with the scope to G4.F_2.w.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import app.auth.SessionManager;
import app.auth.UserInfoHint;
import app.login.Done;
import app.login.Idle;
import app.login.PolicyChecker;
import app.login.SettingsLoader;
import app.navigation.Navigator;
import app.terminal.storage.LineBacklogStore;
import app.terminal2.TerminalSession;
import terminal.keys.InputHistory;
import terminal.keys.TimingConfig;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Function1 callbacks selected by {@code kind}:
 *   0. sends the edited command line to the session and records it in the history
 *   1. continues sign-in once the account data map has been received
 *   default. starts the sign-in for an e-mail address
 */
public final class DispatchAction implements Function1 {

    /**
     * Slot meanings depend on kind. For example, key holds the String backlog key for kind 0 but
     * the SessionManager for kind 1 and the default.
     */
    public final Object context;
    public final Object holder;
    public final Object target;
    public final Object key;
    public final Object flow;
    public final Object callback;
    public final int kind;

    public DispatchAction(Object context, Object holder, Object target, Object key, Object flow,
                          Object callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
        this.target = target;
        this.key = key;
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // True sends even an empty line and appends a carriage return; false sends only
                // non-empty text, unchanged apart from line endings.
                boolean addChar = (Boolean) arg;
                DraftBuilder editorConfig = (DraftBuilder) context;
                TerminalSession hostItem = (TerminalSession) holder;

                String text = editorConfig.getConfig().a.a;

                if (addChar || text.length() > 0) {
                    // CRLF is replaced before lone CR, so each CRLF becomes one LF rather than
                    // two. For example, "a\r\nb\rc" becomes "a\nb\nc", and with addChar true,
                    // "ls\r\n" is sent as "ls\n\r".
                    String command = text
                        .replace("\r\n", "\n")
                        .replace('\r', '\n');

                    if (addChar) {
                        command = command + "\r";
                    }

                    byte[] commandBytes = command.getBytes(Charsets.UTF_8);

                    hostItem.transport.sendBytes(commandBytes);

                    // Only non-empty text is recorded. An empty line sent because addChar is true
                    // reaches the transport but not the backlog.
                    boolean hasText = text.length() > 0;
                    if (hasText) {
                        TimingConfig backlogStore = (TimingConfig) target;
                        ArrayDeque entries = backlogStore.entries;
                        if (text.length() != 0) {
                            // Skip consecutive duplicates and keep at most maxSize entries
                            Object last = entries.lastOrNull();
                            if (!Intrinsics.areEqual(last, text)) {
                                entries.addLast(text);
                                // Example: with maxSize 3, entries [a,b,c] and new text d give
                                // [b,c,d]. If d equals the last entry, nothing changes.
                                while (entries.size() > backlogStore.maxSize) {
                                    entries.removeFirst();
                                }
                            }
                        }

                        String mainChat = (String) key;
                        // With a null key the backlog stays in memory only. Otherwise a snapshot
                        // list of all entries is saved under that key.
                        if (mainChat != null) {
                            List command1 = CollectionsKt.toList(entries);

                            LineBacklogStore transcriptStore = (LineBacklogStore) callback;
                            transcriptStore.saveLines(mainChat, command1);
                        }
                    }

                    // Leave history browsing: drop the browsed entry and restore the saved text
                    InputHistory inputHistory = editorConfig.history;
                    ArrayList items = inputHistory.items;
                    int size = items.size();
                    int position = inputHistory.position;
                    // Position counts back from the newest item, so the index is size-1-position;
                    // for example, size 5 and position 1 removes index 3. Without an in-range
                    // position, a recorded removedIndex is removed the same way.
                    if (position >= 0 && position < size) {
                        items.remove(items.size() - 1 - inputHistory.position);
                    } else {
                        Number removedIndex = inputHistory.removedIndex;
                        if (removedIndex != null) {
                            int index = removedIndex.intValue();
                            items.remove(items.size() - 1 - index);
                        }
                    }
                    // Position is still unchanged when the next check runs, so the saved text is
                    // pushed back only if browsing was active and the text is not blank.
                    // Afterwards position -1 and an empty savedText mark the history as idle.
                    inputHistory.removedIndex = null;
                    if (inputHistory.position >= 0 && !StringsKt.isBlank(inputHistory.savedText)) {
                        inputHistory.push(inputHistory.savedText);
                    }
                    inputHistory.savedText = "";
                    inputHistory.position = -1;

                    // Clears the selection and the editor text, then calls the Function0 in flow.
                    // All of this is skipped when nothing was sent.
                    editorConfig.setSelectedItem(null);
                    editorConfig.setConfig(new u1.z_2("", 6, 0L));
                    Function0 flash = (Function0) flow;
                    flash.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Map userInfoHint = (Map) arg;
                MutableState isLoading = (MutableState) holder;
                MutableState loginState = (MutableState) target;
                MutableState pendingLogin = (MutableState) flow;
                MutableState loggedInGates = (MutableState) callback;
                SessionManager prefs = (SessionManager) key;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) context;

                // Takes the stored hint and clears it at once, so a second delivery finds null and
                // goes to the else branch instead of starting the policy check again.
                UserInfoHint hint = (UserInfoHint) isLoading.getValue();
                isLoading.setValue(null);

                // Both the map and the hint are required. If either is null, an Idle login state
                // moves to Done, and any other state is left as it is.
                if (userInfoHint != null && hint != null) {
                    PolicyChecker action = new PolicyChecker(prefs, userInfoHint, hint, pendingLogin, loginState, loggedInGates, null);
                    G4.F_2.w(scope, null, null, action, 3);
                } else {
                    if (loginState.getValue() instanceof Idle) {
                        loginState.setValue(Done.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                String email = (String) arg;

                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) context;
                Navigator navController = (Navigator) flow;
                SessionManager prefs = (SessionManager) key;
                MutableState loginState = (MutableState) target;
                MutableState pendingLogin = (MutableState) callback;
                MutableState isLoading = (MutableState) holder;

                // Resets the flag in holder to false and the login state to Idle before
                // SettingsLoader is handed off with the e-mail.
                isLoading.setValue(Boolean.FALSE);
                loginState.setValue(Idle.INSTANCE);

                SettingsLoader action = new SettingsLoader(navController, prefs, email, null, pendingLogin, loginState);
                G4.F_2.w(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
