/*
 * Supplies the content lambdas for several text buttons and one lazy-list item. Each draws a
 * single string resource through TextKt.b in a color taken from the shared AppColors. invoke
 * switches on kind, casts the receiver to RowScope (or to LazyItemScope for kind 8), checks it for
 * null, and then either skips the group or draws the text. The receiver type must match the kind,
 * or the cast throws ClassCastException.
 */
package app.terminal.ui;

import androidx.compose.ui.Modifier;
import app.forms.a_2;
import androidx.compose.foundation.layout.b_2;
import c0.RowScope;
import d0.LazyItemScope;
import kotlin.Unit;
import k1.c_2;
import androidx.compose.material3.TextKt;
import theme.AppColors;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

/** Label text of the text buttons and of a list header; kind selects the string resource and color. */
public final class TextButtonContent2 implements Function3 {
    /**
     * Set at construction. Values 0 to 10 each have their own case, and every other value,
     * negative ones included, takes the default case.
     */
    public final int kind;
    /**
     * Only its color fields are read: accentColor, textColor or secondaryTextColor, depending on
     * kind.
     */
    public final AppColors config;

    public TextButtonContent2(AppColors config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Each case does its own casts and null check, so a new kind needs all of them plus the
        // skip test.
        switch (kind) {
            case 0: {
                RowScope TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                // The third argument is read as a Number, so any boxed integer type is accepted.
                // Its int value holds the flags tested below.
                int flags = ((Number) changedArg).intValue();
                // A null receiver throws here, before the composer is touched.
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                // Drawing is skipped only when the flags have bit 0x10 set and bit 0x01 clear and
                // composer.getSkipping() returns true. For example, 16 and 48 qualify but 17 and 0 do not.
                // Every case repeats this same check.
                if ((flags & 0x11) == 16 && composer.getSkipping()) {
                    // When skipping, neither c_2.u nor TextKt.b is called on this pass.
                    composer.skipToGroupEnd();
                } else {
                    // Only kind 0 uses accentColor. Every case that supplies just the string, a
                    // color and the composer ends with 0, 0, 131066. Cases 8 and default, which
                    // also pass a_2.Y(13), end with other values.
                    TextKt.b(c_2.u(2131689820, composer), null, config.accentColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                // Every case returns Unit.INSTANCE, whether it drew the text or skipped.
                Unit unit12 = Unit.INSTANCE;
                return unit12;
            }
            case 1: {
                RowScope TextButton2 = (RowScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton2, "$this$TextButton");
                if ((flags2 & 0x11) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Cases 1, 2, 3, 6, 7, 9 and 10 share this shape and textColor. They differ
                    // only in the resource id passed to c_2.u.
                    TextKt.b(c_2.u(2131689823, composer2), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                }
                Unit unit22 = Unit.INSTANCE;
                return unit22;
            }
            case 2: {
                RowScope TextButton3 = (RowScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int flags3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton3, "$this$TextButton");
                if ((flags3 & 0x11) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131689825, composer3), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 0, 0, 131066);
                }
                Unit unit34 = Unit.INSTANCE;
                return unit34;
            }
            case 3: {
                RowScope TextButton4 = (RowScope) receiver;
                Composer composer4 = (Composer) composerArg;
                int flags4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton4, "$this$TextButton");
                if ((flags4 & 0x11) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131689822, composer4), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer4, 0, 0, 131066);
                }
                Unit unit42 = Unit.INSTANCE;
                return unit42;
            }
            case 4: {
                RowScope TextButton5 = (RowScope) receiver;
                Composer composer5 = (Composer) composerArg;
                int flags5 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton5, "$this$TextButton");
                if ((flags5 & 0x11) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Cases 4 and 5 are identical, with the same resource id and
                    // secondaryTextColor, so either kind draws the same label.
                    TextKt.b(c_2.u(2131689821, composer5), null, config.secondaryTextColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer5, 0, 0, 131066);
                }
                Unit unit52 = Unit.INSTANCE;
                return unit52;
            }
            case 5: {
                RowScope TextButton6 = (RowScope) receiver;
                Composer composer6 = (Composer) composerArg;
                int flags6 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton6, "$this$TextButton");
                if ((flags6 & 0x11) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131689821, composer6), null, config.secondaryTextColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer6, 0, 0, 131066);
                }
                Unit unit62 = Unit.INSTANCE;
                return unit62;
            }
            case 6: {
                RowScope TextButton7 = (RowScope) receiver;
                Composer composer7 = (Composer) composerArg;
                int flags7 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton7, "$this$TextButton");
                if ((flags7 & 0x11) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131689827, composer7), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer7, 0, 0, 131066);
                }
                Unit unit72 = Unit.INSTANCE;
                return unit72;
            }
            case 7: {
                RowScope TextButton8 = (RowScope) receiver;
                Composer composer8 = (Composer) composerArg;
                int flags8 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton8, "$this$TextButton");
                if ((flags8 & 0x11) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131689824, composer8), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer8, 0, 0, 131066);
                }
                Unit unit82 = Unit.INSTANCE;
                return unit82;
            }
            case 8: {
                // This is the only case whose receiver is a LazyItemScope. Its null check names
                // "$this$item" instead of "$this$TextButton", so a null receiver here reports that
                // name.
                LazyItemScope item = (LazyItemScope) receiver;
                Composer composer9 = (Composer) composerArg;
                int flags9 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((flags9 & 0x11) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // Resource 2131690077 is used by this case alone.
                    String text = c_2.u(2131690077, composer9);
                    Modifier mod = Modifier.Companion;
                    // Unlike the button cases, this one passes a modifier built by b_2.j from
                    // Modifier.Companion with 4.0f and 10.0f, plus a_2.Y(13), and it uses
                    // secondaryTextColor. Its trailing integers, 3120 and 131056, also differ from
                    // the plain cases.
                    TextKt.b(text, b_2.j(mod, 4.0f, 10.0f), config.secondaryTextColor, a_2.Y(13), null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer9, 3120, 0, 131056);
                }
                Unit unit92 = Unit.INSTANCE;
                return unit92;
            }
            case 9: {
                RowScope TextButton9 = (RowScope) receiver;
                Composer composer10 = (Composer) composerArg;
                int flags10 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton9, "$this$TextButton");
                if ((flags10 & 0x11) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131690090, composer10), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer10, 0, 0, 131066);
                }
                Unit unit102 = Unit.INSTANCE;
                return unit102;
            }
            case 10: {
                RowScope TextButton10 = (RowScope) receiver;
                Composer composer11 = (Composer) composerArg;
                int flags11 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton10, "$this$TextButton");
                if ((flags11 & 0x11) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextKt.b(c_2.u(2131690103, composer11), null, config.textColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer11, 0, 0, 131066);
                }
                Unit unit112 = Unit.INSTANCE;
                return unit112;
            }
            // Reached for any kind outside 0 to 10. It still expects a RowScope receiver.
            default: {
                RowScope TextButton11 = (RowScope) receiver;
                Composer composer12 = (Composer) composerArg;
                int flags12 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(TextButton11, "$this$TextButton");
                if ((flags12 & 0x11) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    String text2 = c_2.u(2131689710, composer12);
                    AppColors colors = this.config;
                    // Like case 8, it passes a_2.Y(13), but it passes no modifier. It ends with
                    // 3072 and 131058 in place of the plain 0 and 131066.
                    TextKt.b(text2, null, colors.textColor, a_2.Y(13), null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer12, 3072, 0, 131058);
                }
                Unit unit122 = Unit.INSTANCE;
                return unit122;
            }
        }
    }
}
