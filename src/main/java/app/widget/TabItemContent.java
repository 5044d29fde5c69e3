/*
 * Builds the row content for one widget tab: an icon chosen by the tab's kind, a 6 dp gap, then
 * the tab's label. Colours and font weight depend on whether the tab is active. The entry and the
 * active flag are captured when the object is built. invoke receives the row scope and the
 * composer from the caller.
 */
package app.widget;

import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.WidgetTabEntry;

import app.forms.AppUtilsKt;

import A1.TextUnit;

import A2.FontWeight;
import A2.TextStyle;

import B2.Dp;

import f5.RememberSaveableHelper;

import kotlin.Unit;

import app.support.Spacers;

import k5.ComposeUi;

import p2.ColorFilter;
import p2.ColorFilterParam;
import p2.PainterResource;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Intrinsics;

import w2.HeightModifier;
import w2.RowScope;
import w2.WidthModifier;

import kotlin.jvm.functions.Function3;

public final class TabItemContent implements Function3 {

    public final WidgetTabEntry tabEntry;
    public final boolean isActive;

    public TabItemContent(WidgetTabEntry widgetTabEntry, boolean z) {
        this.tabEntry = widgetTabEntry;
        this.isActive = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Row");
        WidgetTabEntry widgetTabEntry = this.tabEntry;
        String str = widgetTabEntry.kind;
        Intrinsics.checkNotNullParameter(str, "kind");
        // Only the kind "sftp" gets the SFTP icon. Any other kind, unknown ones included, falls
        // back to the SSH icon.
        boolean equals = str.equals("sftp");
        int i4 = R.drawable.ic_widget_ssh;
        if (equals) {
            i4 = R.drawable.ic_widget_sftp;
        }
        // A 14 by 14 dp icon, tinted colorSecondary when active and colorMuted otherwise.
        ComposeUi.createIcon(new PainterResource(i4), new WidthModifier(new Dp(14)).then(new HeightModifier(new Dp(14))), 0, new ColorFilterParam(new ColorFilter(this.isActive ? WidgetTabsKt.colorSecondary : WidgetTabsKt.colorMuted)), composer, 32816);
        Spacers.appendSpacer(new WidthModifier(new Dp(6)), composer, 0);
        // The label uses size 12. An active tab gets colorTertiary and weight 500; an inactive one
        // gets colorAccent and weight 400.
        RememberSaveableHelper.Text(widgetTabEntry.label, null, new TextStyle(this.isActive ? WidgetTabsKt.colorTertiary : WidgetTabsKt.colorAccent, new TextUnit(AppUtilsKt.toPackedInt(12)), new FontWeight(this.isActive ? 500 : 400), 120), 1, composer, 3072, 2);
        return Unit.INSTANCE;
    }
}
