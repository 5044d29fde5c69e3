/*
 * Draws a status column whose content depends on countState. With a count it shows a single line
 * built from that number. Without one it shows a prompt, a password field with a strength hint,
 * and a confirmation field flagged on mismatch. It adds a busy row while busyState is true and an
 * error line whenever errorState holds a message. Both text fields write back through remembered
 * StateSetter callbacks and are disabled while busy.
 */
package app.status;

import app.forms.AppUtilsKt;

import app.terminal.ui.StateSetter;

import app.terminal.util.TerminalUtils;

import app.ui.PasswordTrailingIcon;

import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;

import kotlin.Unit;

import j0.Z_2;

import ui.widgets.F1_2;
import ui.widgets.Q_2;
import ui.widgets.T_2;
import androidx.compose.material3.TextKt;
import ui.widgets.r2_2;
import ui.widgets.s1_2;
import ui.widgets.s2_2;

import v0.N0_2;
import v0.O0_2;
import v0.P_2;
import v0.V_2;
import v0.f0_2;

public final class SyncStatusContent implements kotlin.jvm.functions.Function2 {
    /**
     * A non-null count replaces the whole form with one line; only a null count shows the password
     * inputs.
     */
    public final V_2 countState;
    public final V_2 passwordState;
    public final V_2 busyState;
    public final V_2 confirmState;
    public final V_2 detailState;
    public final V_2 errorState;

    public SyncStatusContent(V_2 countState, V_2 passwordState, V_2 busyState, V_2 confirmState, V_2 detailState,
            V_2 errorState) {
        this.countState = countState;
        this.passwordState = passwordState;
        this.busyState = busyState;
        this.confirmState = confirmState;
        this.detailState = detailState;
        this.errorState = errorState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skip path: when the low two bits of the flags equal 2 (for example 6 & 3 = 2) and
        // composer.getSkipping() is true, composer.skipToGroupEnd() is called and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            c0.g_2 spacing = androidx.compose.foundation.layout.Arrangement.g(8);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            // The column's layout policy, composition locals, compound key hash and modifier are
            // all gathered before the node is opened, and each is then written into it.
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(spacing, androidx.compose.ui.Alignment.Companion.n, composer, 6);
            int hash = composer.getCompoundKeyHash();
            f0_2 locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(modifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 factory = f1.j_2.b;
            composer.startReusableNode();
            // A new node is created with the f1.j_2.b factory only while the composer is
            // inserting; on recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            f1.h_2 setPolicy = f1.j_2.f;
            // Policy, locals and modifier are each passed to v0.d_2.Z with their own f1.j_2
            // setter, while the hash goes through the guarded call below.
            v0.d_2.Z(columnPolicy, setPolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(locals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            // The hash is written only on first insertion (composer.getInserting()) or when the stored value
            // differs from the current hash.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                org.bouncycastle.math.ec.a_2.t(hash, composer, hash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnModifier, setModifier, composer);
            // Two replace groups with distinct keys keep the count branch and the form branch
            // apart in the slot table.
            Integer num = (Integer) this.countState.getValue();
            if (num != null) {
                composer.startReplaceGroup(2106956595);
                // The count is passed as the only element of the argument array to k1.c_2.v; a
                // count of 3 gives new Object[]{3}.
                String strV = k1.c_2.v(2131690280, new Object[]{num}, composer);
                TextKt.b(strV, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2107142409);
                String strU = k1.c_2.u(2131690287, composer);
                O0_2 localTypography = s2_2.a;
                TextKt.b(strU, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ((r2_2) composer.consume(localTypography)).l, composer, 0, 0, 65534);
                V_2 password = this.passwordState;
                String passwordValue = (String) password.getValue();
                V_2 busy = this.busyState;
                // Editing is disabled whenever busyState reads true, so input cannot change while
                // a run is active. The confirmation field below repeats the same test.
                boolean isEnabled = !AppUtilsKt.readBoolean(busy);
                u1.t_2 transformation = new u1.t_2();
                Z_2 keyboardOptions = new Z_2(null, 7, 0, 123);
                androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                composer.startReplaceGroup(1453452643);
                Object passwordSetter = composer.rememberedValue();
                P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                // The setter is created once, when nothing is remembered yet, and reused
                // afterwards. No changed check is made, so it is never rebuilt on recomposition.
                if (passwordSetter == empty) {
                    passwordSetter = new StateSetter(23, password);
                    composer.updateRememberedValue(passwordSetter);
                }
                kotlin.jvm.functions.Function1 onPasswordChange = (kotlin.jvm.functions.Function1) passwordSetter;
                composer.endReplaceGroup();
                D0.d_2 passwordLabel = SheetDefaults.passwordLabel;
                N0_2 busyValue = busy;
                s1_2.a(passwordValue, onPasswordChange, fillWidth, isEnabled, false, null, passwordLabel, null, null, null,
                        null, null, null, false, transformation, keyboardOptions, null, true, 0, 0, null, null, null,
                        composer, 1573296, 12779520, 0, 8208304);
                // The strength hint reads passwordState directly, so it follows each edit made
                // through the setter.
                TerminalUtils.PasswordStrengthHint((String) password.getValue(), composer, 0);
                V_2 confirm = this.confirmState;
                String confirmValue = (String) confirm.getValue();
                boolean isEnabled2 = !(Boolean) busyValue.getValue();
                u1.t_2 confirmTransformation = new u1.t_2();
                Z_2 confirmKeyboardOptions = new Z_2(null, 7, 0, 123);
                // Mismatch is flagged only after something is typed in the confirmation. Password
                // "abc" with confirm "ab" gives true, while an empty confirm gives false whatever
                // the password is.
                boolean mismatch = ((String) confirm.getValue()).length() > 0
                        && !kotlin.jvm.internal.Intrinsics.areEqual((String) password.getValue(), (String) confirm.getValue());
                androidx.compose.ui.Modifier confirmFillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                composer.startReplaceGroup(1453473194);
                Object confirmSetter = composer.rememberedValue();
                if (confirmSetter == empty) {
                    confirmSetter = new StateSetter(24, confirm);
                    composer.updateRememberedValue(confirmSetter);
                }
                kotlin.jvm.functions.Function1 onConfirmChange = (kotlin.jvm.functions.Function1) confirmSetter;
                composer.endReplaceGroup();
                // Along with the mismatch flag, this field gets a trailing content object built
                // from PasswordTrailingIcon over both holders.
                s1_2.a(confirmValue, onConfirmChange, confirmFillWidth, isEnabled2, false, null,
                        SheetDefaults.confirmPasswordLabel, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(727676353, new PasswordTrailingIcon(confirm, password), composer), mismatch,
                        confirmTransformation, confirmKeyboardOptions, null, true, 0, 0, null, null, null, composer,
                        1573296, 12779904, 0, 8196016);
                composer.startReplaceGroup(1453501754);
                // The busy content has its own replace group, so the composer can add or drop it
                // as busyState flips without disturbing the groups after it.
                if ((Boolean) busyValue.getValue()) {
                    float gap = 2;
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifier, gap), composer);
                    H0.h_2 verticalAlignment = androidx.compose.ui.Alignment.Companion.l;
                    l0_2 rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, verticalAlignment, composer, 48);
                    int rowHash = composer.getCompoundKeyHash();
                    f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = H0.a_2.d(modifier, composer);
                    // The row node is opened the same way as the column, reusing the column's
                    // factory and setters with the row's own policy, locals, hash and modifier.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(rowPolicy, setPolicy, composer);
                    v0.d_2.Z(rowLocals, setLocals, composer);
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                        org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setHash);
                    }
                    v0.d_2.Z(rowModifier, setModifier, composer);
                    F1_2.b(gap, 0, 390, 26, 0L, 0L, androidx.compose.foundation.layout.c_2.m(modifier, 18), composer);
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 10), composer);
                    N0_2 detail = this.detailState;
                    // A null detail selects one text id and a non-null detail selects the other.
                    // The detail itself is shown on a separate line once the row closes.
                    String strU2 = k1.c_2.u((String) detail.getValue() == null ? 2131690282 : 2131690286, composer);
                    TextKt.b(strU2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((r2_2) composer.consume(localTypography)).l, composer, 0, 0, 65534);
                    // Closes the row node opened above; the detail line that follows is emitted
                    // back in the column.
                    composer.endNode();
                    String str2 = (String) detail.getValue();
                    if (str2 != null) {
                        TextKt.b(k1.c_2.v(2131690299, new Object[]{str2}, composer), null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                }
                composer.endReplaceGroup();
                // The error line appears whenever errorState is non-null, even while busy, and
                // passes a value read from T_2.a as its third argument.
                String str3 = (String) this.errorState.getValue();
                if (str3 != null) {
                    TextKt.b(k1.c_2.v(2131690281, new Object[]{str3}, composer), null, ((Q_2) composer.consume(T_2.a)).w, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((r2_2) composer.consume(localTypography)).l, composer, 0, 0, 65530);
                }
                // Closes the replace group opened for the null-count case.
                composer.endReplaceGroup();
            }
            // Closes the column node for both branches; every path except the skip path reaches
            // it.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
