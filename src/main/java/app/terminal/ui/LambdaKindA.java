/*
 * Supplies content bodies that take a RowScope receiver as one three-argument function object,
 * with kind, fixed at construction, picking the body. Kinds 0 to 27 cast their arguments to
 * RowScope, Composer and Number. Each then either passes the result of k1.c_2.u for one string
 * resource to TextKt.b, or skips to the end of the current group. Kind 9 also calls r0.j0_2.a
 * before its text. Any other kind, including 28, only null-checks a Throwable and an l4.h_2
 * argument. Every call returns Unit.INSTANCE.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.R;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaKindA implements Function3 {
    /**
     * Shared static instances, one per kind. VARIANT_n is built with kind n, so VARIANT_0 to
     * VARIANT_27 each reach their matching case, and VARIANT_28 reaches the default branch. The
     * only field is final, so one instance can be handed to any number of call sites.
     */
    public static final LambdaKindA VARIANT_0 = new LambdaKindA(0);
    public static final LambdaKindA VARIANT_1 = new LambdaKindA(1);
    public static final LambdaKindA VARIANT_2 = new LambdaKindA(2);
    public static final LambdaKindA VARIANT_3 = new LambdaKindA(3);
    public static final LambdaKindA VARIANT_4 = new LambdaKindA(4);
    public static final LambdaKindA VARIANT_5 = new LambdaKindA(5);
    public static final LambdaKindA VARIANT_6 = new LambdaKindA(6);
    public static final LambdaKindA VARIANT_7 = new LambdaKindA(7);
    public static final LambdaKindA VARIANT_8 = new LambdaKindA(8);
    public static final LambdaKindA VARIANT_9 = new LambdaKindA(9);
    public static final LambdaKindA VARIANT_10 = new LambdaKindA(10);
    public static final LambdaKindA VARIANT_11 = new LambdaKindA(11);
    public static final LambdaKindA VARIANT_12 = new LambdaKindA(12);
    public static final LambdaKindA VARIANT_13 = new LambdaKindA(13);
    public static final LambdaKindA VARIANT_14 = new LambdaKindA(14);
    public static final LambdaKindA VARIANT_15 = new LambdaKindA(15);
    public static final LambdaKindA VARIANT_16 = new LambdaKindA(16);
    public static final LambdaKindA VARIANT_17 = new LambdaKindA(17);
    public static final LambdaKindA VARIANT_18 = new LambdaKindA(18);
    public static final LambdaKindA VARIANT_19 = new LambdaKindA(19);
    public static final LambdaKindA VARIANT_20 = new LambdaKindA(20);
    public static final LambdaKindA VARIANT_21 = new LambdaKindA(21);
    public static final LambdaKindA VARIANT_22 = new LambdaKindA(22);
    public static final LambdaKindA VARIANT_23 = new LambdaKindA(23);
    public static final LambdaKindA VARIANT_24 = new LambdaKindA(24);
    public static final LambdaKindA VARIANT_25 = new LambdaKindA(25);
    public static final LambdaKindA VARIANT_26 = new LambdaKindA(26);
    public static final LambdaKindA VARIANT_27 = new LambdaKindA(27);
    public static final LambdaKindA VARIANT_28 = new LambdaKindA(28);
    /**
     * Selects the body that invoke runs; being final, it never changes after construction.
     */
    public final int kind;

    /**
     * Any int is accepted. Values 0 to 27 pick a labelled body, and every other value, negative or
     * large, falls to the default branch.
     */
    public LambdaKindA(int kind) {
        this.kind = kind;
    }

    /**
     * Argument types depend on kind. Kinds 0 to 27 expect a RowScope, a Composer and a Number. The
     * default branch expects a Throwable first and an l4.h_2 third, and never casts the second. A
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object p1, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                RowScope $this$TextButton = (RowScope) p1;
                Composer $composer = (Composer) composer;
                // Only the int value of the change flags is read. Worked values for the mask test
                // below: 16 & 17 = 16, so the body may be skipped if the composer allows it. 17 &
                // 17 = 17 and 0 & 17 = 0, so in those cases the body always runs.
                int $changed = ((Number) changed).intValue();
                // A null receiver throws here, before any composer call.
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                // Skip recomposition when nothing changed and the composer allows skipping.
                if (($changed & 17) != 16 || !$composer.getSkipping()) {
                    // Kind 0 takes its text from network_mesh_test_link. k1.c_2.u gets the
                    // resource and the composer, and its result goes to TextKt.b with the same
                    // composer and trailing ints 0, 0 and 131070. Every kind from 0 to 27 repeats
                    // this layout.
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.network_mesh_test_link, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    // Nothing is emitted on this path. The composer moves past the rest of the
                    // current group and leaves its earlier content in place.
                    $composer.skipToGroupEnd();
                }
                // Each case ends with break so control reaches the single return; without it the
                // next kind's body would also run.
                break;
            // Same shape as kind 0, with button_connect_tailnet as the resource.
            case 1:
                RowScope $this$TextButton2 = (RowScope) p1;
                Composer $composer2 = (Composer) composer;
                int $changed2 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton2, "$this$TextButton");
                // Same mask test as kind 0. Each case repeats it rather than sharing code, so a
                // change to the skip rule must be made in all 28 labelled cases.
                if (($changed2 & 17) != 16 || !$composer2.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.button_connect_tailnet, $composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131070);
                } else {
                    $composer2.skipToGroupEnd();
                }
                break;
            // Kinds 2 and 3 pass the same host_delete resource, so their output matches. Editing
            // one case does not change the other.
            case 2:
                RowScope $this$TextButton3 = (RowScope) p1;
                Composer $composer3 = (Composer) composer;
                int $changed3 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton3, "$this$TextButton");
                if (($changed3 & 17) != 16 || !$composer3.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_delete, $composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 0, 0, 131070);
                } else {
                    $composer3.skipToGroupEnd();
                }
                break;
            // Same body as kind 2; check both before changing either.
            case 3:
                RowScope $this$TextButton4 = (RowScope) p1;
                Composer $composer4 = (Composer) composer;
                int $changed4 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton4, "$this$TextButton");
                if (($changed4 & 17) != 16 || !$composer4.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_delete, $composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 0, 0, 131070);
                } else {
                    $composer4.skipToGroupEnd();
                }
                break;
            // Text from host_edit; otherwise identical to kind 0.
            case 4:
                RowScope $this$TextButton5 = (RowScope) p1;
                Composer $composer5 = (Composer) composer;
                int $changed5 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton5, "$this$TextButton");
                if (($changed5 & 17) != 16 || !$composer5.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_edit, $composer5), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer5, 0, 0, 131070);
                } else {
                    $composer5.skipToGroupEnd();
                }
                break;
            // Text from host_check_connection; otherwise identical to kind 0.
            case 5:
                RowScope $this$TextButton6 = (RowScope) p1;
                Composer $composer6 = (Composer) composer;
                int $changed6 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton6, "$this$TextButton");
                if (($changed6 & 17) != 16 || !$composer6.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_check_connection, $composer6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer6, 0, 0, 131070);
                } else {
                    $composer6.skipToGroupEnd();
                }
                break;
            // Text from host_bootstrap; otherwise identical to kind 0.
            case 6:
                RowScope $this$TextButton7 = (RowScope) p1;
                Composer $composer7 = (Composer) composer;
                int $changed7 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton7, "$this$TextButton");
                if (($changed7 & 17) != 16 || !$composer7.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_bootstrap, $composer7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer7, 0, 0, 131070);
                } else {
                    $composer7.skipToGroupEnd();
                }
                break;
            // Text from transfers_clear_finished; kind 8 uses the separate transfers_clear_all
            // resource.
            case 7:
                RowScope $this$TextButton8 = (RowScope) p1;
                Composer $composer8 = (Composer) composer;
                int $changed8 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton8, "$this$TextButton");
                if (($changed8 & 17) != 16 || !$composer8.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.transfers_clear_finished, $composer8), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer8, 0, 0, 131070);
                } else {
                    $composer8.skipToGroupEnd();
                }
                break;
            case 8:
                RowScope $this$TextButton9 = (RowScope) p1;
                Composer $composer9 = (Composer) composer;
                int $changed9 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton9, "$this$TextButton");
                if (($changed9 & 17) != 16 || !$composer9.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.transfers_clear_all, $composer9), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer9, 0, 0, 131070);
                } else {
                    $composer9.skipToGroupEnd();
                }
                break;
            // The only case that makes two calls on its non-skipped path. r0.j0_2.a gets
            // k2.d_2.s(), two nulls, 0L and the ints 48 and 12, and then comes the text. Both
            // calls sit inside the same mask test, so a skip leaves out both together.
            case 9:
                RowScope $this$TextButton10 = (RowScope) p1;
                Composer $composer10 = (Composer) composer;
                int $changed10 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton10, "$this$TextButton");
                if (($changed10 & 17) != 16 || !$composer10.getSkipping()) {
                    r0.j0_2.a(k2.d_2.s(), null, null, 0L, $composer10, 48, 12);
                    // The text call follows r0.j0_2.a, so it is emitted second within this group.
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.debug_dashboard_back, $composer10), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer10, 0, 0, 131070);
                } else {
                    $composer10.skipToGroupEnd();
                }
                break;
            // Text from mesh_controls_back_button, a different resource from the back entry used
            // by kinds 17, 20, 25 and 27.
            case 10:
                RowScope $this$TextButton11 = (RowScope) p1;
                Composer $composer11 = (Composer) composer;
                int $changed11 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton11, "$this$TextButton");
                if (($changed11 & 17) != 16 || !$composer11.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.mesh_controls_back_button, $composer11), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer11, 0, 0, 131070);
                } else {
                    $composer11.skipToGroupEnd();
                }
                break;
            // Text from internal_ssh_delete, distinct from the host_delete resource of kinds 2 and
            // 3.
            case 11:
                RowScope $this$TextButton12 = (RowScope) p1;
                Composer $composer12 = (Composer) composer;
                int $changed12 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton12, "$this$TextButton");
                if (($changed12 & 17) != 16 || !$composer12.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.internal_ssh_delete, $composer12), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer12, 0, 0, 131070);
                } else {
                    $composer12.skipToGroupEnd();
                }
                break;
            // Text from key_manager_import; kind 19 uses the separate keys_import resource.
            case 12:
                RowScope $this$TextButton13 = (RowScope) p1;
                Composer $composer13 = (Composer) composer;
                int $changed13 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton13, "$this$TextButton");
                if (($changed13 & 17) != 16 || !$composer13.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.key_manager_import, $composer13), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer13, 0, 0, 131070);
                } else {
                    $composer13.skipToGroupEnd();
                }
                break;
            // Text from button_cancel; kinds 21 and 22 each use their own cancel resources
            // instead.
            case 13:
                RowScope $this$TextButton14 = (RowScope) p1;
                Composer $composer14 = (Composer) composer;
                int $changed14 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton14, "$this$TextButton");
                if (($changed14 & 17) != 16 || !$composer14.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.button_cancel, $composer14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer14, 0, 0, 131070);
                } else {
                    $composer14.skipToGroupEnd();
                }
                break;
            // Text from host_form_groups_add; otherwise identical to kind 0.
            case 14:
                RowScope $this$TextButton15 = (RowScope) p1;
                Composer $composer15 = (Composer) composer;
                int $changed15 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton15, "$this$TextButton");
                if (($changed15 & 17) != 16 || !$composer15.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.host_form_groups_add, $composer15), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer15, 0, 0, 131070);
                } else {
                    $composer15.skipToGroupEnd();
                }
                break;
            // Text from key_manager_refresh; otherwise identical to kind 0.
            case 15:
                RowScope $this$TextButton16 = (RowScope) p1;
                Composer $composer16 = (Composer) composer;
                int $changed16 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton16, "$this$TextButton");
                if (($changed16 & 17) != 16 || !$composer16.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.key_manager_refresh, $composer16), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer16, 0, 0, 131070);
                } else {
                    $composer16.skipToGroupEnd();
                }
                break;
            // Text from privacy_dialog_proceed; kind 21 uses privacy_dialog_cancel.
            case 16:
                RowScope $this$TextButton17 = (RowScope) p1;
                Composer $composer17 = (Composer) composer;
                int $changed17 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton17, "$this$TextButton");
                if (($changed17 & 17) != 16 || !$composer17.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.privacy_dialog_proceed, $composer17), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer17, 0, 0, 131070);
                } else {
                    $composer17.skipToGroupEnd();
                }
                break;
            // First of four kinds, 17, 20, 25 and 27, whose bodies are identical, each passing the
            // back resource.
            case 17:
                RowScope $this$TextButton18 = (RowScope) p1;
                Composer $composer18 = (Composer) composer;
                int $changed18 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton18, "$this$TextButton");
                if (($changed18 & 17) != 16 || !$composer18.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.back, $composer18), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer18, 0, 0, 131070);
                } else {
                    $composer18.skipToGroupEnd();
                }
                break;
            case 18:
                RowScope $this$TextButton19 = (RowScope) p1;
                Composer $composer19 = (Composer) composer;
                int $changed19 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton19, "$this$TextButton");
                if (($changed19 & 17) != 16 || !$composer19.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.mesh_proxy_manage, $composer19), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer19, 0, 0, 131070);
                } else {
                    $composer19.skipToGroupEnd();
                }
                break;
            case 19:
                RowScope $this$TextButton20 = (RowScope) p1;
                Composer $composer20 = (Composer) composer;
                int $changed20 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton20, "$this$TextButton");
                if (($changed20 & 17) != 16 || !$composer20.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.keys_import, $composer20), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer20, 0, 0, 131070);
                } else {
                    $composer20.skipToGroupEnd();
                }
                break;
            // Same body as kind 17.
            case 20:
                RowScope $this$TextButton21 = (RowScope) p1;
                Composer $composer21 = (Composer) composer;
                int $changed21 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton21, "$this$TextButton");
                if (($changed21 & 17) != 16 || !$composer21.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.back, $composer21), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer21, 0, 0, 131070);
                } else {
                    $composer21.skipToGroupEnd();
                }
                break;
            // Text from privacy_dialog_cancel; otherwise identical to kind 0.
            case 21:
                RowScope $this$TextButton22 = (RowScope) p1;
                Composer $composer22 = (Composer) composer;
                int $changed22 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton22, "$this$TextButton");
                if (($changed22 & 17) != 16 || !$composer22.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.privacy_dialog_cancel, $composer22), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer22, 0, 0, 131070);
                } else {
                    $composer22.skipToGroupEnd();
                }
                break;
            // Text from sync_fix_permission_cancel; otherwise identical to kind 0.
            case 22:
                RowScope $this$TextButton23 = (RowScope) p1;
                Composer $composer23 = (Composer) composer;
                int $changed23 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton23, "$this$TextButton");
                if (($changed23 & 17) != 16 || !$composer23.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.sync_fix_permission_cancel, $composer23), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer23, 0, 0, 131070);
                } else {
                    $composer23.skipToGroupEnd();
                }
                break;
            // Text from subnet_reconnect_clear; otherwise identical to kind 0.
            case 23:
                RowScope $this$TextButton24 = (RowScope) p1;
                Composer $composer24 = (Composer) composer;
                int $changed24 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton24, "$this$TextButton");
                if (($changed24 & 17) != 16 || !$composer24.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.subnet_reconnect_clear, $composer24), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer24, 0, 0, 131070);
                } else {
                    $composer24.skipToGroupEnd();
                }
                break;
            // The only case that passes a numeric literal to k1.c_2.u instead of an R.string
            // field, so a search for R.string uses will not find it.
            case 24:
                RowScope $this$TextButton25 = (RowScope) p1;
                Composer $composer25 = (Composer) composer;
                int $changed25 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton25, "$this$TextButton");
                if (($changed25 & 17) != 16 || !$composer25.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689786, $composer25), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer25, 0, 0, 131070);
                } else {
                    $composer25.skipToGroupEnd();
                }
                break;
            // Same body as kind 17.
            case 25:
                RowScope $this$TextButton26 = (RowScope) p1;
                Composer $composer26 = (Composer) composer;
                int $changed26 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton26, "$this$TextButton");
                if (($changed26 & 17) != 16 || !$composer26.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.back, $composer26), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer26, 0, 0, 131070);
                } else {
                    $composer26.skipToGroupEnd();
                }
                break;
            // Text from dialog_select_all; otherwise identical to kind 0.
            case 26:
                RowScope $this$TextButton27 = (RowScope) p1;
                Composer $composer27 = (Composer) composer;
                int $changed27 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton27, "$this$TextButton");
                if (($changed27 & 17) != 16 || !$composer27.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.dialog_select_all, $composer27), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer27, 0, 0, 131070);
                } else {
                    $composer27.skipToGroupEnd();
                }
                break;
            // Last of the back-labelled kinds, identical to kinds 17, 20 and 25.
            case 27:
                RowScope $this$TextButton28 = (RowScope) p1;
                Composer $composer28 = (Composer) composer;
                int $changed28 = ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton28, "$this$TextButton");
                if (($changed28 & 17) != 16 || !$composer28.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(R.string.back, $composer28), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer28, 0, 0, 131070);
                } else {
                    $composer28.skipToGroupEnd();
                }
                break;
            // Reached by VARIANT_28 and by any kind outside 0 to 27. The null checks below still
            // throw on a null argument, although nothing else happens here.
            default:
                // Ignores its arguments.
                Throwable cause = (Throwable) p1;
                // The third argument is cast to l4.h_2. The second is never cast, so any value is
                // accepted in that position.
                l4.h_2 context = (l4.h_2) changed;
                Intrinsics.checkNotNullParameter(cause, "<unused var>");
                Intrinsics.checkNotNullParameter(context, "<unused var>");
                break;
        }
        return Unit.INSTANCE;
    }
}
