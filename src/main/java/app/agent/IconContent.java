/*
 * Supplies composable icon content for fourteen branches picked by $kind: cases 0 to 12 and a
 * default. Each branch casts its arguments to a Composer and a Number of flags, then either skips
 * its group or makes one call. That call passes a vector, the value k1.c_2.u returns for a
 * resource id, the Modifier companion passed through c_2.m with a number, an AppColors color and
 * the composer. Six branches build their ImageVector on first use and keep it in another class's
 * static field, which later calls read back. Every path returns Unit.
 */
package app.agent;

import androidx.compose.ui.Modifier;
import app.icons.IconCache;
import app.support.CloseableKt;
import app.support.ProcessStateHolder;
import app.support.UiHelpers;
import app.support.WidgetUiHelpers;
import app.theme.AppColors;
import java.util.ArrayList;
import tmux.IntUtils;

public final class IconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in e. Values 0 to 12 have their own cases, and any other value, negative
     * ones included, goes to default.
     */
    public final int $kind;
    /**
     * Supplies the color passed along. iconColor is used for kinds 0, 1, 2, 3, 5, 6 and default,
     * accentColor for 4, 7 and 8, and secondaryColor for 9 to 12.
     */
    public final AppColors $style;

    /**
     * invoke takes the same pair of arguments as e and returns e's result unchanged, so both entry
     * points behave alike.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        // Fetched once, so every branch returns the same Unit.INSTANCE at the end, whether it
        // skipped or not.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Modifier.Companion is the empty modifier. Every branch starts its c_2.m call from it, so
        // no outside modifier is carried into these icons.
        Modifier modifierCompanion = Modifier.Companion;
        // The colors object is read into a local once. Only its iconColor, accentColor and
        // secondaryColor are used below.
        AppColors appColors = this.$style;
        // Every case ends in a break on both its skip path and its drawing path, so no branch
        // falls into the next one.
        switch (this.$kind) {
            case 0:
                // A first argument that is not a Composer throws ClassCastException here. The
                // flags are read through Number, so any boxed numeric type is accepted.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // If the low two bits of the flags equal 2 and composer.getSkipping() returns true, only
                // composer.skipToGroupEnd() runs and nothing is drawn. For example, flags 6 give 6 & 3 = 2 and
                // may take that path, while flags 7 give 3 and always draw. The same test opens
                // every case.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Icon vectors are built on first use and cached
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = WidgetUiHelpers.cachedCloseIcon;
                    // A null field means no earlier call has stored this vector. Once the field is
                    // set, this block is skipped and the same ImageVector object is reused.
                    if (imageVector == null) {
                        // The builder gets the name and false. Cases 4 and 8 pass true together
                        // with their AutoMirrored names.
                        U0.d_2 vectorB = new U0.d_2("Outlined.SwapVert", false);
                        int i = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        // The path commands collect in pathBuilder.b, which is cast to ArrayList
                        // when handed over below. If it were another list type, that cast would
                        // throw.
                        k3.i_2 pathBuilder = new k3.i_2((byte) 0, 10);
                        pathBuilder.G(16.0f, 17.01f);
                        pathBuilder.E(16.0f, 10.0f);
                        pathBuilder.C(-2.0f);
                        pathBuilder.P(7.01f);
                        pathBuilder.C(-3.0f);
                        pathBuilder.E(15.0f, 21.0f);
                        pathBuilder.F(4.0f, -3.99f);
                        pathBuilder.C(-3.0f);
                        pathBuilder.s();
                        pathBuilder.G(9.0f, 3.0f);
                        pathBuilder.E(5.0f, 6.99f);
                        pathBuilder.C(3.0f);
                        pathBuilder.E(8.0f, 14.0f);
                        pathBuilder.C(2.0f);
                        pathBuilder.E(10.0f, 6.99f);
                        pathBuilder.C(3.0f);
                        pathBuilder.E(9.0f, 3.0f);
                        pathBuilder.s();
                        pathBuilder.G(16.0f, 17.01f);
                        pathBuilder.E(16.0f, 10.0f);
                        pathBuilder.C(-2.0f);
                        pathBuilder.P(7.01f);
                        pathBuilder.C(-3.0f);
                        pathBuilder.E(15.0f, 21.0f);
                        pathBuilder.F(4.0f, -3.99f);
                        pathBuilder.C(-3.0f);
                        pathBuilder.s();
                        pathBuilder.G(9.0f, 3.0f);
                        pathBuilder.E(5.0f, 6.99f);
                        pathBuilder.C(3.0f);
                        pathBuilder.E(8.0f, 14.0f);
                        pathBuilder.C(2.0f);
                        pathBuilder.E(10.0f, 6.99f);
                        pathBuilder.C(3.0f);
                        pathBuilder.E(9.0f, 3.0f);
                        pathBuilder.s();
                        // The command list and the SolidColor brush are given to the builder
                        // before vectorB.b() is called, so the built vector is produced after the
                        // path is attached.
                        U0.d_2.a(vectorB, (ArrayList) pathBuilder.b, painterBrush);
                        androidx.compose.ui.graphics.vector.ImageVector imageVectorBuild = vectorB.b();
                        // Stored in a static field, so the vector is shared by every IconContent
                        // instance and lasts beyond this composition. It is assigned to the local
                        // as well, so this first call uses it at once.
                        WidgetUiHelpers.cachedCloseIcon = imageVectorBuild;
                        imageVector = imageVectorBuild;
                    }
                    // The argument order is the vector, k1.c_2.u of the resource id with the
                    // composer, the companion through c_2.m with 18, iconColor, the composer, then
                    // 384 and 0. The other branches keep this order.
                    r0.j0_2.a(imageVector, k1.c_2.u(2131690244, composer), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.iconColor, composer, 384, 0);
                    break;
                }
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The vector comes from UiHelpers.getAddIcon() rather than from a cache filled
                    // here. Apart from that source and the resource id, the call matches case 0.
                    r0.j0_2.a(UiHelpers.getAddIcon(), k1.c_2.u(2131690238, composer2), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.iconColor, composer2, 384, 0);
                    break;
                }
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    // Cases 2, 3, 5 and 6 all pass CloseableKt.getIcon() and iconColor. They
                    // differ only in resource id, and case 5 also in the number given to c_2.m.
                    r0.j0_2.a(CloseableKt.getIcon(), k1.c_2.u(2131690232, composer3), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.iconColor, composer3, 384, 0);
                    break;
                }
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // Same call shape as case 2, with a different resource id.
                    r0.j0_2.a(CloseableKt.getIcon(), k1.c_2.u(2131689870, composer4), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.iconColor, composer4, 384, 0);
                    break;
                }
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    // Same lazy-build pattern as case 0, cached in IntUtils.cachedInputIcon. Here
                    // the builder receives true as its second argument.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector2 = IntUtils.cachedInputIcon;
                    if (imageVector2 == null) {
                        U0.d_2 vectorB2 = new U0.d_2("AutoMirrored.Outlined.Input", true);
                        int i2 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush2 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        // This builder also uses B, O and v calls besides the G, E, C, F and P
                        // ones seen in case 0.
                        k3.i_2 pathBuilder2 = new k3.i_2((byte) 0, 10);
                        pathBuilder2.G(21.0f, 3.01f);
                        pathBuilder2.B(3.0f);
                        pathBuilder2.v(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.O(9.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.O(4.99f);
                        pathBuilder2.C(18.0f);
                        pathBuilder2.P(14.03f);
                        pathBuilder2.B(3.0f);
                        pathBuilder2.O(15.0f);
                        pathBuilder2.B(1.0f);
                        pathBuilder2.P(4.01f);
                        pathBuilder2.v(0.0f, 1.1f, 0.9f, 1.98f, 2.0f, 1.98f);
                        pathBuilder2.C(18.0f);
                        pathBuilder2.v(1.1f, 0.0f, 2.0f, -0.88f, 2.0f, -1.98f);
                        pathBuilder2.P(-14.0f);
                        pathBuilder2.v(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(11.0f, 16.0f);
                        pathBuilder2.F(4.0f, -4.0f);
                        pathBuilder2.F(-4.0f, -4.0f);
                        pathBuilder2.P(3.0f);
                        pathBuilder2.B(1.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(10.0f);
                        pathBuilder2.P(3.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(21.0f, 3.01f);
                        pathBuilder2.B(3.0f);
                        pathBuilder2.v(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.O(9.0f);
                        pathBuilder2.C(2.0f);
                        pathBuilder2.O(4.99f);
                        pathBuilder2.C(18.0f);
                        pathBuilder2.P(14.03f);
                        pathBuilder2.B(3.0f);
                        pathBuilder2.O(15.0f);
                        pathBuilder2.B(1.0f);
                        pathBuilder2.P(4.01f);
                        pathBuilder2.v(0.0f, 1.1f, 0.9f, 1.98f, 2.0f, 1.98f);
                        pathBuilder2.C(18.0f);
                        pathBuilder2.v(1.1f, 0.0f, 2.0f, -0.88f, 2.0f, -1.98f);
                        pathBuilder2.P(-14.0f);
                        pathBuilder2.v(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.s();
                        pathBuilder2.G(11.0f, 16.0f);
                        pathBuilder2.F(4.0f, -4.0f);
                        pathBuilder2.F(-4.0f, -4.0f);
                        pathBuilder2.P(3.0f);
                        pathBuilder2.B(1.0f);
                        pathBuilder2.P(2.0f);
                        pathBuilder2.C(10.0f);
                        pathBuilder2.P(3.0f);
                        pathBuilder2.s();
                        // Handed over the same way as in case 0, then built and written to
                        // IntUtils.cachedInputIcon.
                        U0.d_2.a(vectorB2, (ArrayList) pathBuilder2.b, painterBrush2);
                        androidx.compose.ui.graphics.vector.ImageVector imageVectorBuild2 = vectorB2.b();
                        IntUtils.cachedInputIcon = imageVectorBuild2;
                        imageVector2 = imageVectorBuild2;
                    }
                    // Differs from case 0 in its vector, its resource id and accentColor in place
                    // of iconColor.
                    r0.j0_2.a(imageVector2, k1.c_2.u(2131690075, composer5), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.accentColor, composer5, 384, 0);
                    break;
                }
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    // The only branch that passes 14 to c_2.m, so changing its number affects this
                    // kind alone.
                    r0.j0_2.a(CloseableKt.getIcon(), k1.c_2.u(2131690085, composer6), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 14), appColors.iconColor, composer6, 384, 0);
                    break;
                }
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    // Same as case 2 apart from the resource id. It keeps 18 and iconColor.
                    r0.j0_2.a(CloseableKt.getIcon(), k1.c_2.u(2131690091, composer7), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), appColors.iconColor, composer7, 384, 0);
                    break;
                }
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    break;
                } else {
                    // The only branch that calls ui.widgets.F1_2.b instead of r0.j0_2.a. Its
                    // numeric arguments are passed as they stand, with accentColor and the
                    // Modifier companion through c_2.m with 18.
                    ui.widgets.F1_2.b(2, 0, 390, 24, appColors.accentColor, 0L, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), composer8);
                    break;
                }
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                    break;
                } else {
                    // Cached in UiHelpers.cachedSendIcon. Its path is issued once and closed by a
                    // single s() call.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector3 = UiHelpers.cachedSendIcon;
                    if (imageVector3 == null) {
                        // Like case 4, this builder receives true with an AutoMirrored name.
                        U0.d_2 vectorB3 = new U0.d_2("AutoMirrored.Outlined.Send", true);
                        int i3 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush3 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        k3.i_2 pathBuilder3 = new k3.i_2((byte) 0, 10);
                        pathBuilder3.G(4.01f, 6.03f);
                        pathBuilder3.F(7.51f, 3.22f);
                        pathBuilder3.F(-7.52f, -1.0f);
                        pathBuilder3.F(0.01f, -2.22f);
                        pathBuilder3.H(7.5f, 8.72f);
                        pathBuilder3.E(4.0f, 17.97f);
                        pathBuilder3.P(-2.22f);
                        pathBuilder3.F(7.51f, -1.0f);
                        pathBuilder3.G(2.01f, 3.0f);
                        pathBuilder3.E(2.0f, 10.0f);
                        pathBuilder3.F(15.0f, 2.0f);
                        pathBuilder3.F(-15.0f, 2.0f);
                        pathBuilder3.F(0.01f, 7.0f);
                        pathBuilder3.E(23.0f, 12.0f);
                        pathBuilder3.E(2.01f, 3.0f);
                        pathBuilder3.s();
                        U0.d_2.a(vectorB3, (ArrayList) pathBuilder3.b, painterBrush3);
                        androidx.compose.ui.graphics.vector.ImageVector imageVectorBuild3 = vectorB3.b();
                        UiHelpers.cachedSendIcon = imageVectorBuild3;
                        imageVector3 = imageVectorBuild3;
                    }
                    // 22 is the largest number any branch in this method gives to c_2.m.
                    r0.j0_2.a(imageVector3, k1.c_2.u(2131690102, composer9), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 22), appColors.accentColor, composer9, 384, 0);
                    break;
                }
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                    break;
                } else {
                    // Cached in IconCache.cachedHistoryIcon. Besides the calls seen earlier, this
                    // path uses the builder's u and K calls.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector4 = IconCache.cachedHistoryIcon;
                    if (imageVector4 == null) {
                        U0.d_2 vectorB4 = new U0.d_2("Outlined.History", false);
                        int i4 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush4 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        k3.i_2 pathBuilder4 = new k3.i_2((byte) 0, 10);
                        pathBuilder4.G(13.0f, 3.0f);
                        pathBuilder4.v(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                        pathBuilder4.E(1.0f, 12.0f);
                        pathBuilder4.F(3.89f, 3.89f);
                        pathBuilder4.F(0.07f, 0.14f);
                        pathBuilder4.E(9.0f, 12.0f);
                        pathBuilder4.E(6.0f, 12.0f);
                        pathBuilder4.v(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
                        pathBuilder4.K(7.0f, 3.13f, 7.0f, 7.0f);
                        pathBuilder4.K(-3.13f, 7.0f, -7.0f, 7.0f);
                        pathBuilder4.v(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
                        pathBuilder4.F(-1.42f, 1.42f);
                        pathBuilder4.u(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
                        pathBuilder4.v(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
                        pathBuilder4.K(-4.03f, -9.0f, -9.0f, -9.0f);
                        pathBuilder4.s();
                        pathBuilder4.G(12.0f, 8.0f);
                        pathBuilder4.P(5.0f);
                        pathBuilder4.F(4.25f, 2.52f);
                        pathBuilder4.F(0.77f, -1.28f);
                        pathBuilder4.F(-3.52f, -2.09f);
                        pathBuilder4.E(13.5f, 8.0f);
                        pathBuilder4.s();
                        U0.d_2.a(vectorB4, (ArrayList) pathBuilder4.b, painterBrush4);
                        androidx.compose.ui.graphics.vector.ImageVector imageVectorBuild4 = vectorB4.b();
                        IconCache.cachedHistoryIcon = imageVectorBuild4;
                        imageVector4 = imageVectorBuild4;
                    }
                    // Cases 9 to 12 share 20 and secondaryColor, and differ only in vector and
                    // resource id.
                    r0.j0_2.a(imageVector4, k1.c_2.u(2131690101, composer10), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 20), appColors.secondaryColor, composer10, 384, 0);
                    break;
                }
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                    break;
                } else {
                    // Cases 10 and 11 fill an ArrayList of U0 path nodes directly instead of using
                    // the k3.i_2 builder, and end the list with U0.h_2.b.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector5 = ProcessStateHolder.cachedArrowUp;
                    if (imageVector5 == null) {
                        U0.d_2 vectorB5 = new U0.d_2("Outlined.KeyboardArrowUp", false);
                        int i5 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush5 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        // 32 is only the starting capacity. The list ends up with eight entries,
                        // so no resize happens.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new U0.l_2(7.41f, 15.41f));
                        arrayList.add(new U0.k_2(12.0f, 10.83f));
                        arrayList.add(new U0.q_2(4.59f, 4.58f));
                        arrayList.add(new U0.k_2(18.0f, 14.0f));
                        arrayList.add(new U0.q_2(-6.0f, -6.0f));
                        arrayList.add(new U0.q_2(-6.0f, 6.0f));
                        arrayList.add(new U0.q_2(1.41f, 1.41f));
                        arrayList.add(U0.h_2.b);
                        U0.d_2.a(vectorB5, arrayList, painterBrush5);
                        // The cache field is written first and then read back, so imageVector5 is
                        // the exact object stored in ProcessStateHolder.cachedArrowUp.
                        ProcessStateHolder.cachedArrowUp = vectorB5.b();
                        imageVector5 = ProcessStateHolder.cachedArrowUp;
                    }
                    r0.j0_2.a(imageVector5, k1.c_2.u(2131690099, composer11), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 20), appColors.secondaryColor, composer11, 384, 0);
                    break;
                }
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                    break;
                } else {
                    // Built like case 10 and stored in WidgetUiHelpers.cachedListIcon. Several
                    // node values here have their second coordinate negated compared with case 10.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector6 = WidgetUiHelpers.cachedListIcon;
                    if (imageVector6 == null) {
                        U0.d_2 vectorB6 = new U0.d_2("Outlined.KeyboardArrowDown", false);
                        int i6 = U0.A_2.a;
                        androidx.compose.ui.graphics.SolidColor painterBrush6 = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new U0.l_2(7.41f, 8.59f));
                        arrayList2.add(new U0.k_2(12.0f, 13.17f));
                        arrayList2.add(new U0.q_2(4.59f, -4.58f));
                        arrayList2.add(new U0.k_2(18.0f, 10.0f));
                        arrayList2.add(new U0.q_2(-6.0f, 6.0f));
                        arrayList2.add(new U0.q_2(-6.0f, -6.0f));
                        arrayList2.add(new U0.q_2(1.41f, -1.41f));
                        arrayList2.add(U0.h_2.b);
                        U0.d_2.a(vectorB6, arrayList2, painterBrush6);
                        // As in case 10, the field is written and then read back into the local.
                        WidgetUiHelpers.cachedListIcon = vectorB6.b();
                        imageVector6 = WidgetUiHelpers.cachedListIcon;
                    }
                    r0.j0_2.a(imageVector6, k1.c_2.u(2131690098, composer12), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 20), appColors.secondaryColor, composer12, 384, 0);
                    break;
                }
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                    break;
                } else {
                    // The vector comes from WidgetUiHelpers.getAutoMirroredOutlinedStickyNote2()
                    // and is not cached in this method.
                    r0.j0_2.a(WidgetUiHelpers.getAutoMirroredOutlinedStickyNote2(), k1.c_2.u(2131690071, composer13), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 20), appColors.secondaryColor, composer13, 384, 0);
                    break;
                }
            default:
                // Handles any kind outside 0 to 12. For example, kind 13 or -1 lands here and gets
                // ProcessStateHolder.getIcon() with 16 and iconColor.
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                    break;
                } else {
                    r0.j0_2.a(ProcessStateHolder.getIcon(), k1.c_2.u(2131689835, composer14), androidx.compose.foundation.layout.c_2.m(modifierCompanion, 16), appColors.iconColor, composer14, 384, 0);
                    break;
                }
        }
        // The only return in e, reached after every break, including those on the skip paths.
        return unit;
    }

    /**
     * The parameters come with the colors first and kind second, the reverse of the order in which
     * the fields are declared.
     */
    public IconContent(AppColors appColors, int kind) {
        this.$kind = kind;
        this.$style = appColors;
    }
}
