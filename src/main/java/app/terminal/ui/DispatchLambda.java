/*
 * Lets Compose restart one of six composables with a single stored payload. invoke casts the
 * composer and the changed value. It computes flags by OR-ing 1 into the stored flags and passing
 * them through RecomposeFlags.updateChangedFlags. It then calls the composable chosen by mode,
 * with the payload cast to that callee's parameter type. Each instance always replays the same
 * call.
 */
package app.terminal.ui;

import android.content.Context;

import ai.mainfunc.terminal.data.WidgetTabsSnapshot;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;

import androidx.compose.ui.Modifier;
import K.WidgetTabsKt;
import X0.SyncStatusKt;
import kotlin.Unit;
import app.sync.SyncState2;
import i4.BadgeModel;
import app.vault.LinkRowKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.RecomposeFlags;
import app.ui2.AppUiUtils;

/**
 * Restart lambda for several composables. Mode selects the callee and how payload is cast: 0
 * SyncState2, 1 CloudMetaSource, 2 Modifier, 3 BadgeModel, 4 WidgetTabsSnapshot, and any other
 * value Context. Mode and payload must be passed as a matching pair.
 */
public final class DispatchLambda implements Function2 {
    public final int mode;
    public final Object payload;
    /**
     * Stored changed-flag bits of the original call; for example 2 becomes 3 after the OR with 1
     * at replay.
     */
    public final int flags;

    /**
     * Argument order is payload, flags, mode, unlike the field order; swapping flags and mode
     * would route the payload to another callee and fail its cast.
     */
    public DispatchLambda(Object payload, int flags, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.flags = flags;
    }

    /**
     * changedArg must be an Integer; a payload of the wrong type for the mode shows up here as a
     * ClassCastException, not at construction.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                AppUiUtils.renderBadge((SyncState2) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                SyncStatusKt.SyncStatusContent((CloudMetaSource) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.getClass();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                LinkRowKt.OpenLinkRow((Modifier) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.getClass();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                HostViewsKt.BadgeRow((BadgeModel) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                WidgetTabsKt.widgetContent((WidgetTabsSnapshot) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
                WidgetTabsKt.emptyState((Context) this.payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
