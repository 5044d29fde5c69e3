/*
 * Holds one screen's state, mostly in snapshot state holders: a loading flag, the editable text
 * value, a selected Position, three integer holders, two StateList lists and an enabled flag. It
 * also has a plain error message, the last Job and a TimingConfig. The getters and setters unwrap
 * and wrap these holders, and only some fields have accessors.
 */
package app.terminal.ui;

import async.Job;
import editor.commands.TextFieldValue;
import kotlin.jvm.internal.Intrinsics;
import runtime.ComposerKt;
import runtime.EmptyMarker;
import runtime.MutableIntState;
import runtime.SnapshotState;
import snapshots.StateList;
import terminal.keys.InputHistory;
import terminal.keys.Position;
import terminal.keys.TimingConfig;

public final class ScreenState {
    /**
     * errorMessage and lastError are plain mutable fields with no accessors here, unlike the state
     * holders declared below them.
     */
    public String errorMessage;
    public Job lastError;
    public final TimingConfig channel = new TimingConfig();
    public final SnapshotState loading;
    public final SnapshotState config;
    public final InputHistory retries;
    public final SnapshotState selectedItem;
    public final MutableIntState count;
    public final MutableIntState progress;
    public final StateList dismissEvents;
    public final MutableIntState pending;
    public final StateList completions;
    public final SnapshotState enabled;

    public ScreenState() {
        Boolean initial = Boolean.FALSE;
        EmptyMarker policy = EmptyMarker.DEFAULT;
        this.loading = ComposerKt.mutableStateOf(initial, policy);
        // The text value starts as an empty string.
        this.config = ComposerKt.mutableStateOf(new TextFieldValue("", 6, 0L), policy);
        // The callback passed to InputHistory captures this while the constructor is still
        // running. If it were called before construction ends, it would see selectedItem and the
        // fields after it still null.
        this.retries = new InputHistory(new isCtrlOrMetaHeldCheck(this, 0));
        this.selectedItem = ComposerKt.mutableStateOf(null, policy);
        this.count = ComposerKt.mutableIntStateOf(0);
        this.progress = ComposerKt.mutableIntStateOf(0);
        this.dismissEvents = new StateList();
        this.pending = ComposerKt.mutableIntStateOf(0);
        this.completions = new StateList();
        // enabled starts FALSE with the same policy as loading.
        this.enabled = ComposerKt.mutableStateOf(initial, policy);
    }

    public final StateList getCompletions() {
        return this.completions;
    }

    public final TimingConfig getChannel() {
        return this.channel;
    }

    public final int getCount() {
        return this.count.getIntValue();
    }

    public final boolean isLoading() {
        // Unboxes the stored Boolean. setLoading only ever stores a non-null value, so the
        // unboxing cannot fail on values written through it.
        return (Boolean) this.loading.getValue();
    }

    public final TextFieldValue getConfig() {
        return (TextFieldValue) this.config.getValue();
    }

    public final Position getSelectedItem() {
        return (Position) this.selectedItem.getValue();
    }

    public final void setCount(int v) {
        this.count.setIntValue(v);
    }

    public final void setLoading(boolean z) {
        Boolean value = z;
        this.loading.setValue(value);
    }

    public final void setConfig(TextFieldValue textFieldValue) {
        // Rejects null with a Kotlin-style parameter check before storing.
        Intrinsics.checkNotNullParameter(textFieldValue, "<set-?>");
        this.config.setValue(textFieldValue);
    }

    public final void setSelectedItem(Position position) {
        // Accepts null, which puts the selection back to its initial empty value.
        this.selectedItem.setValue(position);
    }
}
