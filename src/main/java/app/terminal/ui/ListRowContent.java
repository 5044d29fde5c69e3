/*
 * Renders one list row's button and supplies its click action, which is a ColumnRow built from the
 * seventeen captured values. The composable body checks most of these values against the
 * composer's stored copies. It rebuilds the ColumnRow only when one of them changed or nothing is
 * stored yet, then passes it as onClick to F0_2.e with openContent as the button content. The
 * stored ColumnRow lives in the replace group opened before the checks, so the remembered value is
 * read and written only between that group's start and end.
 */
package app.terminal.ui;

import android.content.Context;

import app.draberel.DrabeRelRepository;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import app.thumbnail.ThumbnailCache;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;

import java.util.List;

/**
 * Button content for a list row. Its click action is a ColumnRow that captures every repository,
 * state and value passed in.
 */
public final class ListRowContent implements kotlin.jvm.functions.Function2 {
    /**
     * The states, repositories and values here are passed through to ColumnRow. This class reads
     * none of them itself.
     */
    public final v0.V_2 sessionsState;
    public final v0.V_2 selectedState;
    public final List items;
    public final TmuxRepository tmuxRepository;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ThumbnailCache thumbnailCache;
    public final TerminalSessionManager sessionManager;
    public final DrabeRelRepository drabeRelRepository;
    public final SettingsState settingsState;
    public final Integer columnIndex;
    public final String name;
    public final v0.V_2 renameState;
    public final MeshRepository meshRepository;
    public final TmuxSessionRecord record;
    public final Context context;
    public final String label;
    public final v0.V_2 errorState;

    /**
     * Each argument is stored unchanged. The parameter order differs from both the field order and
     * the ColumnRow order, so callers must follow this signature.
     */
    public ListRowContent(kotlinx.coroutines.CoroutineScope scope, SettingsState settingsState, Context context, DrabeRelRepository drabeRelRepository, Integer columnIndex, String name, String label, List items, TmuxSessionRecord record, TmuxRepository tmuxRepository, MeshRepository meshRepository, TerminalSessionManager sessionManager, v0.V_2 sessionsState, v0.V_2 selectedState, v0.V_2 renameState, v0.V_2 errorState, ThumbnailCache thumbnailCache) {
        this.sessionsState = sessionsState;
        this.selectedState = selectedState;
        this.items = items;
        this.tmuxRepository = tmuxRepository;
        this.scope = scope;
        this.thumbnailCache = thumbnailCache;
        this.sessionManager = sessionManager;
        this.drabeRelRepository = drabeRelRepository;
        this.settingsState = settingsState;
        this.columnIndex = columnIndex;
        this.name = name;
        this.renameState = renameState;
        this.meshRepository = meshRepository;
        this.record = record;
        this.context = context;
        this.label = label;
        this.errorState = errorState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // With flags 6, 6 & 3 is 2, so the row is skipped when the composer allows it. With flags
        // 3 the result is 3 and the body always runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This key must stay distinct from the other group keys here. The group is closed
            // before the button call, so the button sits outside it.
            composer.startReplaceGroup(-737145590);
            // changed compares by equality and changedInstance by identity. States, strings and
            // columnIndex use changed; the list, repositories, scope, cache, context and record
            // use changedInstance.
            boolean sessionsChanged = composer.changed(this.sessionsState);
            v0.V_2 selectedState = this.selectedState;
            boolean selectedChanged = sessionsChanged | composer.changed(selectedState);
            List list = this.items;
            // All inputs are joined with the non-short-circuit |, so every f/h call runs on each
            // pass. errorState is not among them, so a new errorState instance reaches the action
            // only when another input also changes.
            boolean inputsChanged = selectedChanged | composer.changedInstance(list) | composer.changedInstance(this.tmuxRepository) | composer.changedInstance(this.scope) | composer.changedInstance(this.thumbnailCache) | composer.changedInstance(this.sessionManager) | composer.changedInstance(this.drabeRelRepository) | composer.changedInstance(this.settingsState) | composer.changed(this.columnIndex) | composer.changed(this.name);
            v0.V_2 renameState = this.renameState;
            boolean meshChanged = inputsChanged | composer.changed(renameState) | composer.changedInstance(this.meshRepository);
            TmuxSessionRecord tmuxSessionRecord = this.record;
            boolean changed = meshChanged | composer.changedInstance(tmuxSessionRecord) | composer.changedInstance(this.context) | composer.changed(this.label);
            // On the first composition this returns the Empty sentinel, which forces a build even
            // though no input reported a change.
            Object remembered = composer.rememberedValue();
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // ColumnRow takes label before name, unlike this constructor. It also takes
                // errorState ahead of the other states. Both label and name are Strings, so
                // swapping them still compiles.
                remembered = new ColumnRow(this.scope, this.settingsState, this.context, this.drabeRelRepository, this.columnIndex, this.label, this.name, list, tmuxSessionRecord, this.tmuxRepository, this.meshRepository, this.sessionManager, this.errorState, this.sessionsState, selectedState, renameState, this.thumbnailCache);
                // Storing the action lets later passes with unchanged inputs reuse the same
                // Function0 instance, so the button keeps a stable onClick.
                composer.updateRememberedValue(remembered);
            }
            // The remembered ColumnRow is used directly as the zero-argument click action.
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, DialogButtonContents.openContent, composer, 805306368, 510);
        }
        // Unit is returned on both the skip path and the compose path.
        return kotlin.Unit.INSTANCE;
    }
}
