/*
 * Chooses which action control to show for a password form, based on the stored VaultOutcome and
 * the initialSetup flag. With no outcome, e() computes an enabled flag from the busy state, the
 * three password fields, the rotator's pending rotation and PasswordPolicy.check. It then
 * remembers a SyncStartAction (initial setup) or a SyncStopAction (otherwise) and passes that
 * action, the flag and a content object to F0_2.e. Once an outcome exists nothing is emitted. Both
 * actions set busyState true, which feeds back into the next enabled check.
 */
package app.status;

import app.terminal.ui.ComposeContentLambda;

import app.vault.crypto.PasswordPolicy;
import app.vault.crypto.VaultOutcome;
import app.vault.crypto.VaultRotator;

import g1.a0_2;

import kotlin.Unit;

import java.util.List;

import ui.widgets.F0_2;

import v0.N0_2;
import v0.P_2;
import v0.V_2;
import v0.Z_2;

public final class SyncSectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean initialSetup;
    public final VaultRotator rotator;
    public final L4.c_2 scope;
    public final a0_2 sink;
    public final V_2 outcomeState;
    public final V_2 busyState;
    public final V_2 currentPasswordState;
    public final V_2 newPasswordState;
    public final V_2 confirmPasswordState;
    public final V_2 toggleState;
    public final V_2 progressState;
    public final V_2 countState;
    public final V_2 detailState;
    public final Z_2 counter;
    public final V_2 resultState;
    public final V_2 messageState;
    public final V_2 jobState;

    public SyncSectionContent(boolean initialSetup, VaultRotator rotator, L4.c_2 scope, a0_2 sink, V_2 outcomeState,
            V_2 busyState, V_2 currentPasswordState, V_2 newPasswordState, V_2 confirmPasswordState,
            V_2 toggleState, V_2 progressState, V_2 countState, V_2 detailState, Z_2 counter, V_2 resultState,
            V_2 messageState, V_2 jobState) {
        this.initialSetup = initialSetup;
        this.rotator = rotator;
        this.scope = scope;
        this.sink = sink;
        this.outcomeState = outcomeState;
        this.busyState = busyState;
        this.currentPasswordState = currentPasswordState;
        this.newPasswordState = newPasswordState;
        this.confirmPasswordState = confirmPasswordState;
        this.toggleState = toggleState;
        this.progressState = progressState;
        this.countState = countState;
        this.detailState = detailState;
        this.counter = counter;
        this.resultState = resultState;
        this.messageState = messageState;
        this.jobState = jobState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Flags whose low two bits equal 2, such as 2 or 6, together with a skipping composer jump
        // to the group end and leave the earlier output in place.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            N0_2 outcome = this.outcomeState;
            VaultOutcome vaultOutcome = (VaultOutcome) outcome.getValue();
            P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            L4.c_2 scope = this.scope;
            V_2 busy = this.busyState;
            a0_2 sink = this.sink;
            N0_2 confirmPassword = this.confirmPasswordState;
            boolean enabled = true;
            N0_2 currentPassword = this.currentPasswordState;
            VaultRotator rotator = this.rotator;
            N0_2 newPassword = this.newPasswordState;
            // The initial-setup branch needs both no outcome and initialSetup true. With no
            // outcome and initialSetup false, control falls to the next branch; any non-null
            // outcome goes to the empty last group.
            if (vaultOutcome == null && this.initialSetup) {
                composer.startReplaceGroup(-1900748004);
                // Enabled requires all of these: not busy, a non-empty current password, no
                // pending rotation, and new equal to confirm. For example, current "abc" with new
                // "" and confirm "" passes all four tests, leaving only the policy check.
                if (!(Boolean) busy.getValue() && ((String) currentPassword.getValue()).length() > 0
                        && !rotator.hasPendingRotation()
                        && kotlin.jvm.internal.Intrinsics.areEqual((String) newPassword.getValue(), (String) confirmPassword.getValue())) {
                    List sequences = PasswordPolicy.SEQUENCES;
                    String candidate = (String) newPassword.getValue();
                    // An empty new password falls back to checking the current one.
                    if (PasswordPolicy.check(candidate.length() == 0 ? (String) currentPassword.getValue() : candidate) != null) {
                        // A non-null result from PasswordPolicy.check disables the control; only a
                        // null result keeps enabled true.
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                composer.startReplaceGroup(1878355878);
                // The non-short-circuit | makes all three changedInstance calls run on each
                // composition, so the composer sees the same sequence of checks every time.
                boolean changed = composer.changedInstance(scope) | composer.changedInstance(rotator) | composer.changedInstance(sink);
                Object action = composer.rememberedValue();
                // A new SyncStartAction is built only when scope, rotator or sink changed
                // instance, or when nothing is remembered yet. Otherwise the remembered action is
                // reused, together with the state holders it captured when it was created.
                if (changed || action == empty) {
                    action = new SyncStartAction(scope, busy, this.toggleState, this.rotator, this.currentPasswordState,
                            this.newPasswordState, this.sink, this.progressState, this.countState, this.detailState,
                            this.counter, this.resultState, this.messageState, this.outcomeState,
                            this.confirmPasswordState, this.jobState);
                    composer.updateRememberedValue(action);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) action;
                composer.endReplaceGroup();
                // The remembered action, the computed enabled flag and SemanticColors.lambda1 are
                // handed to F0_2.e; the remaining arguments are passed as given.
                F0_2.e(onClick, null, enabled, null, null, null, null, null, null, SemanticColors.lambda1, composer,
                        805306368, 506);
                composer.endReplaceGroup();
            } else if ((VaultOutcome) outcome.getValue() == null) {
                composer.startReplaceGroup(-1898887353);
                // The outer test for the non-initial branch is: not busy, a non-empty new
                // password, and new equal to confirm. Failing any one of them disables the
                // control.
                if (!(Boolean) busy.getValue() && ((String) newPassword.getValue()).length() > 0
                        && kotlin.jvm.internal.Intrinsics.areEqual((String) newPassword.getValue(), (String) confirmPassword.getValue())) {
                    // When the rotator already has a pending rotation, the inner checks are
                    // skipped and enabled stays true. For example, not busy with new "x", confirm
                    // "x" and a pending rotation gives enabled true without checking the current
                    // password or the policy.
                    if (!rotator.hasPendingRotation()) {
                        // Without a pending rotation, the current password must be non-empty and
                        // must differ from the new one (current "a" with new "a" disables). The
                        // new password must then get a null result from PasswordPolicy.check.
                        if (((String) currentPassword.getValue()).length() > 0
                                && !kotlin.jvm.internal.Intrinsics.areEqual((String) currentPassword.getValue(), (String) newPassword.getValue())) {
                            List sequences = PasswordPolicy.SEQUENCES;
                            if (PasswordPolicy.check((String) newPassword.getValue()) != null) {
                                enabled = false;
                            }
                        } else {
                            enabled = false;
                        }
                    }
                } else {
                    enabled = false;
                }
                composer.startReplaceGroup(1878416171);
                boolean changed = composer.changedInstance(scope) | composer.changedInstance(rotator) | composer.changedInstance(sink);
                Object action = composer.rememberedValue();
                if (changed || action == empty) {
                    // The arguments follow SyncStopAction's constructor order, which puts
                    // newPasswordState before currentPasswordState, unlike SyncStartAction.
                    action = new SyncStopAction(scope, busy, this.toggleState, this.rotator, this.newPasswordState,
                            this.currentPasswordState, this.sink, this.progressState, this.countState,
                            this.detailState, this.counter, this.outcomeState, this.confirmPasswordState,
                            this.jobState);
                    composer.updateRememberedValue(action);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) action;
                composer.endReplaceGroup();
                // Instead of a shared constant, this branch gives F0_2.e a content object built
                // from a ComposeContentLambda over the rotator, under its own int key.
                F0_2.e(onClick, null, enabled, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-415653202, new ComposeContentLambda(2, rotator), composer), composer, 805306368, 506);
                composer.endReplaceGroup();
            } else {
                // With an outcome present, this branch opens and closes an empty group, so nothing
                // is emitted while the group structure still matches the other branches.
                composer.startReplaceGroup(-1897269990);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
