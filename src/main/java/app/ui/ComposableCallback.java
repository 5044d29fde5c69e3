/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. The constructor that was used fixes $r8$classId, and e casts the shared Object slots
 * back to the types that variant's callee expects. Variant 0 calls
 * SessionComponents.SessionsScreen, variant 1 calls AppUiUtils.InfoRow, and variant 2, the default
 * branch, calls RememberSaveableHelper.UpdatePrompt. Each branch returns Unit.
 */
package app.ui;

import H.PlayUpdateState;
import H.UpdateState;

import f5.RememberSaveableHelper;
import kotlin.Unit;
import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.mesh.AppThemeMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.terminal2.SftpSession;
import app.ui2.AppUiUtils;

public final class ComposableCallback implements Function2 {
    /**
     * The Object slots are shared across variants and hold different types in each. $label is a
     * String in variants 1 and 2 but an SftpSession in variant 0, and $action is a Function1 or a
     * Modifier, so every cast in e has to follow the constructor that filled the slot.
     */
    public final Object $action;
    public final Function0 $content;
    public final Object $context;
    public final Object $expanded;
    public final Object $fontSize;
    public final Function0 $icon;
    public final Object $label;
    public final Object $sessionId;
    /**
     * These are the change flags given by the creator. e ORs in bit 1 before passing them to
     * v0.d_2.d0, so the value handed on has that bit set even when the stored value is 0.
     */
    public final int $$changed;
    /**
     * Selects which callee e replays. The three constructors set 1, 2 and 0 in order, and these
     * values must stay in step with the switch cases in e.
     */
    public final int $r8$classId;

    public ComposableCallback(String str, Function0 function0, AppThemeMode appThemeMode, Function0 function02, Function0 function03, Function0 function04, String str2, Function1 function1, int i) {
        this.$r8$classId = 1;
        this.$label = str;
        this.$content = function0;
        this.$context = appThemeMode;
        this.$icon = function02;
        this.$fontSize = function03;
        this.$expanded = function04;
        this.$sessionId = str2;
        this.$action = function1;
        this.$$changed = i;
    }

    public ComposableCallback(String str, Function1 function1, UpdateState updateState, String str2, Function0 function0, PlayUpdateState playUpdateState, Function0 function02, Function1 function12, int i) {
        this.$r8$classId = 2;
        this.$label = str;
        this.$context = function1;
        this.$expanded = updateState;
        this.$fontSize = str2;
        this.$content = function0;
        this.$sessionId = playUpdateState;
        this.$icon = function02;
        this.$action = function12;
        this.$$changed = i;
    }

    /**
     * Arguments are stored in the order SessionsScreen takes them, not by slot name; for example,
     * the DownloadRunner goes to $expanded and the Modifier to $action.
     */
    public ComposableCallback(SftpSession sftpSession, TransferTracker transferTracker, DownloadRunner downloadRunner, Function0 function0, Function0 function02, Function0 function03, Function2 function2, androidx.compose.ui.Modifier modifier, int i) {
        this.$r8$classId = 0;
        this.$label = sftpSession;
        this.$context = transferTracker;
        this.$expanded = downloadRunner;
        this.$content = function0;
        this.$icon = function02;
        this.$fontSize = function03;
        this.$sessionId = function2;
        this.$action = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The composer comes from obj. obj2 is unboxed but its value is never used, so
                // only the stored flags, with bit 1 added, reach the callee.
                int changed = v0.d_2.d0(this.$$changed | 1);
                SessionComponents.SessionsScreen((SftpSession) this.$label, (TransferTracker) this.$context, (DownloadRunner) this.$expanded, this.$content, this.$icon, (Function0) this.$fontSize, (Function2) this.$sessionId, (androidx.compose.ui.Modifier) this.$action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.d0(this.$$changed | 1);
                AppUiUtils.InfoRow((String) this.$label, this.$content, (AppThemeMode) this.$context, this.$icon, (Function0) this.$fontSize, (Function0) this.$expanded, (String) this.$sessionId, (Function1) this.$action, composer2, changed2);
                return Unit.INSTANCE;
            // The default branch serves variant 2, which is built by the constructor taking
            // UpdateState and PlayUpdateState.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = v0.d_2.d0(this.$$changed | 1);
                RememberSaveableHelper.UpdatePrompt((String) this.$label, (Function1) this.$context, (UpdateState) this.$expanded, (String) this.$fontSize, this.$content, (PlayUpdateState) this.$sessionId, this.$icon, (Function1) this.$action, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
