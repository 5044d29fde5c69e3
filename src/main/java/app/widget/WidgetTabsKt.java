/*
 * Composable functions that draw the tabs widget. widgetContent fills the area with a background,
 * clip and padding, and makes the whole surface open MainActivity. It hands the snapshot and a
 * localized context to the column content. tabsList splits the tabs into rows sized by the window
 * width. tabItem draws one clickable tab that opens MainActivity with the tab's index, and
 * delegates icon and label to TabItemContent. emptyState shows the no-tabs string. Each function
 * records a restart block holding its arguments.
 */
package app.widget;

import A1.TextUnit;
import A1.WindowSize;

import A2.TextStyle;

import B2.Color;
import B2.Dp;
import B2.FillSize;

import ai.mainfunc.terminal.MainActivity;
import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.WidgetTabEntry;
import ai.mainfunc.terminal.data.WidgetTabsSnapshot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.collections.CollectionsKt;

import app.forms.AppUtilsKt;

import app.terminal.ui.ComposeLambdaSlot;
import app.terminal.ui.ComposeWrapper;
import app.terminal.ui.DispatchLambda;

import app.ui.RecomposeHostPrompt;
import app.ui.SnapshotContent;

import D0.ComposableLambdas;

import f5.RememberSaveableHelper;

import k1.StringResources;

import k5.ComposeSurfaces;
import k5.ComposeUi;

import O0.ColorSpecs;

import p2.BackgroundModifier;
import p2.CompositionLocals;
import p2.Modifier;

import q2.ClickableElement;
import q2.FilterItem;
import q2.FilterSet;

import r2.ClipModifier;

import s2.IntentAction;

import androidx.compose.runtime.Composer;
import v0.ScopeUpdate;

import kotlin.jvm.internal.Intrinsics;

import w2.HeightModifier;
import w2.PaddingModifier;
import w2.PaddingValues;
import w2.ShapeConstants;
import w2.WidthModifier;

import java.util.Arrays;
import java.util.List;

public abstract class WidgetTabsKt {

    /**
     * Colours shared with TabItemContent: colorSecondary and colorMuted tint the icon, and
     * colorTertiary and colorAccent colour the label. colorPrimary is the widget background.
     */
    public static final Color colorPrimary = new Color(ColorSpecs.colorOf(0xFF14161AL));

    public static final Color colorSecondary = new Color(ColorSpecs.colorOf(0xFF3BA7C4L));

    public static final Color colorTertiary = new Color(ColorSpecs.colorOf(0xFFF2F4F8L));

    public static final Color colorAccent = new Color(ColorSpecs.colorOf(0xFFC4CAD4L));

    public static final Color colorMuted = new Color(ColorSpecs.colorOf(0xFF7A828FL));

    /**
     * Serves both as the width given to each tab per row and as each tab item's height in dp.
     */
    public static final float tabSpacing = 24;

    /**
     * Subtracted from the window width before it is divided into tab slots.
     */
    public static final float tabPadding = 28;

    public static final void emptyState(Context context, Composer composer, int i4) {
        int i6 = i4;
        composer.startRestartGroup(1722353818);
        // If the caller passed no change state for context (bits 1 and 2 clear), the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((i6 & 6) == 0) {
            i6 |= composer.changedInstance(context) ? 4 : 2;
        }
        int i7 = i6;
        // Drawing is skipped only when the argument is known to be unchanged and the composer
        // allows skipping. For example, i4 = 0 with an unchanged context gives 2, so a skipping
        // composer jumps to the group end.
        if ((i7 & 3) != 2 || !composer.getSkipping()) {
            String string = context.getString(R.string.no_tabs);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            RememberSaveableHelper.Text(string, null, new TextStyle(colorMuted, new TextUnit(AppUtilsKt.toPackedInt(13)), null, 124), 0, composer, 0, 10);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a block holding context and the original flags i4 for restarting this
            // group.
            endRestartGroup.block = new DispatchLambda(context, i4, 5);
        }
    }

    public static final void tabsList(Context context, WidgetTabsSnapshot widgetTabsSnapshot, Composer composer, int i4) {
        int i6 = i4;
        composer.startRestartGroup(1563620103);
        if ((i6 & 6) == 0) {
            i6 |= composer.changedInstance(context) ? 4 : 2;
        }
        int i7 = i6;
        // Bits 16 and 32 play the same role for the snapshot argument.
        if ((i6 & 48) == 0) {
            i7 = i6 | (composer.changedInstance(widgetTabsSnapshot) ? 32 : 16);
        }
        // A masked value of 18 (16 + 2) means both arguments are unchanged.
        if ((i7 & 19) != 18 || !composer.getSkipping()) {
            // Tabs per row follow from the available widget width
            List chunked = CollectionsKt.chunked(widgetTabsSnapshot.tabs, Math.max(1, (int) ((WindowSize.unpackWidth(((WindowSize) composer.consume(CompositionLocals.LocalWindowSize)).packedWidth) - tabPadding) / tabSpacing)));
            FillSize fillSize = FillSize.INSTANCE;
            // The chunked list goes to the row content. For example, a width of 100 gives (100 −
            // 28) / 24 = 3 tabs per chunk. Any width under 52 truncates to 0 and is raised to 1 by
            // Math.max.
            ComposeUi.Row(new WidthModifier(fillSize).then(new HeightModifier(fillSize)), 0, 0, ComposableLambdas.composableLambda(2018094673, new ComposeLambdaSlot(chunked, widgetTabsSnapshot, context, 2), composer), composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeHostPrompt(i4, 11, context, widgetTabsSnapshot);
        }
    }

    public static final void tabItem(Context context, WidgetTabEntry widgetTabEntry, int i4, boolean z, Composer composer, int i6) {
        int i7;
        Composer composer2 = composer;
        composer2.startRestartGroup(-817781261);
        if ((i6 & 6) == 0) {
            i7 = i6 | (composer2.changedInstance(context) ? 4 : 2);
        } else {
            i7 = i6;
        }
        if ((i6 & 48) == 0) {
            i7 |= composer2.changed(widgetTabEntry) ? 32 : 16;
        }
        if ((i6 & 384) == 0) {
            i7 |= composer2.changed(i4) ? 256 : 128;
        }
        if ((i6 & 3072) == 0) {
            i7 |= composer2.changed(z) ? 2048 : 1024;
        }
        // Bits 128/256 track the index and 1024/2048 track isActive. The mask 1171 is 1 + 2 + 16 +
        // 128 + 1024, and a result of 1170 means all four arguments are unchanged.
        if ((i7 & 1171) != 1170 || !composer2.getSkipping()) {
            Modifier tabPadding2 = new WidthModifier(FillSize.INSTANCE).then(new HeightModifier(new Dp(tabSpacing)));
            Intent flags = new Intent(context, MainActivity.class).addFlags(872415232);
            Intrinsics.checkNotNullExpressionValue(flags, "addFlags(...)");
            // A VIEW action whose data URI carries the index i4 as a query parameter.
            Intent data = flags.setAction("android.intent.action.VIEW").setData(Uri.parse("exampleapp://open-tab?index=" + i4));
            Intrinsics.checkNotNullExpressionValue(data, "setData(...)");
            FilterSet filterSet = ComposeSurfaces.rememberFilterSet(Arrays.copyOf(new FilterItem[0], 0));
            IntentAction intentAction = new IntentAction(data, filterSet);
            // The whole full-width, 24 dp tall box is clickable. Its content is TabItemContent for
            // this entry and active flag.
            StringResources.Box(tabPadding2.then(new ClickableElement(intentAction)), 0, 1, ComposableLambdas.composableLambda(736519767, new TabItemContent(widgetTabEntry, z), composer2), composer2, 3072);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures every argument plus the original flags i6.
            endRestartGroup.block = new ComposeWrapper(context, widgetTabEntry, i4, z, i6);
        }
    }

    public static final void widgetContent(WidgetTabsSnapshot widgetTabsSnapshot, Composer composer, int i4) {
        int i6;
        Composer composer2 = composer;
        composer2.startRestartGroup(-1752967736);
        if ((i4 & 6) == 0) {
            i6 = (composer2.changedInstance(widgetTabsSnapshot) ? 4 : 2) | i4;
        } else {
            i6 = i4;
        }
        if ((i6 & 3) != 2 || !composer2.getSkipping()) {
            Context context = StringResources.localizedContext((Context) composer2.consume(CompositionLocals.LocalContext));
            FillSize fillSize = FillSize.INSTANCE;
            Modifier modifier = new WidthModifier(fillSize).then(new HeightModifier(fillSize));
            Modifier modifier2 = modifier.then(new BackgroundModifier(colorPrimary));
            Modifier modifier3 = modifier2.then(new ClipModifier(new Dp(16)));
            PaddingValues paddingValues = new PaddingValues(12, 2);
            PaddingValues paddingValues2 = new PaddingValues(0.0f, 3);
            PaddingValues paddingValues3 = new PaddingValues(0.0f, 3);
            Modifier modifier4 = modifier3.then(new PaddingModifier(paddingValues2, paddingValues, paddingValues, paddingValues3, paddingValues, paddingValues));
            // The surrounding surface opens MainActivity with no action or data, unlike a tab
            // item's intent.
            Intent intent = new Intent(context, MainActivity.class).addFlags(872415232);
            Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
            FilterSet filterSet = ComposeSurfaces.rememberFilterSet(Arrays.copyOf(new FilterItem[0], 0));
            IntentAction intentAction = new IntentAction(intent, filterSet);
            // An empty tab list picks RECTANGLE and a non-empty one picks ROUNDED. The column
            // content receives the snapshot and the localized context.
            ComposeSurfaces.Column(modifier4.then(new ClickableElement(intentAction)), widgetTabsSnapshot.tabs.isEmpty() ? ShapeConstants.RECTANGLE : ShapeConstants.ROUNDED, ComposableLambdas.composableLambda(923323050, new SnapshotContent(widgetTabsSnapshot, 10, context), composer2), composer2, 384);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DispatchLambda(widgetTabsSnapshot, i4, 4);
        }
    }
}
