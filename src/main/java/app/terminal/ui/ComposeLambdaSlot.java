/*
 * Puts four Compose content lambdas behind one Function3, chosen by kind, and the three captured
 * objects mean something different in each. Kind 0 renders the host item list, and kind 1 fills a
 * dropdown with one item per ThemeOption. Kind 2 lays out widget tab rows in a column plus a line
 * counting the tabs not shown. Any other kind lays out snippet rows in a FlowRow, followed by a
 * footer and spacer cells. Every branch receives the receiver scope, the Composer and the changed
 * flags, and returns Unit.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.WidgetTabEntry;
import ai.mainfunc.terminal.data.WidgetTabsSnapshot;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import android.content.Context;
import app.forms.AppUtilsKt;
import app.ui.MenuItemIndicator;
import app.ui.MenuItemLabel;
import app.widget.WidgetTabsKt;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import terminal.keys.TerminalComposablesKt;
import tmux.ThemeOption;

public final class ComposeLambdaSlot implements Function3 {
    /**
     * Chooses the branch: 0, 1 and 2 have their own cases, and every other value falls through to
     * the FlowRow snippet branch.
     */
    public final int kind;

    /**
     * Holds the host list for kind 0, the ThemeOption selection callback for kind 1, the shown tab
     * list for kind 2, and the snippet list otherwise.
     */
    public final Object first;

    /**
     * Holds the Function0 for HostItemsList in kind 0, the v0.V_2 passed to each DeferredAction2
     * in kind 1, the WidgetTabsSnapshot in kind 2, and the footer Function0 otherwise.
     */
    public final Object second;

    /**
     * Holds the Function2 for HostItemsList in kind 0, the selected ThemeOption in kind 1, the
     * Context in kind 2, and the Function1 given to each SnippetActionCallback otherwise.
     */
    public final Object third;

    public ComposeLambdaSlot(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                d0.c_2 item = (d0.c_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changedFlags = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // The body runs unless the flags masked by 17 equal 16 and composer.getSkipping() is true.
                // Any changed argument breaks that match, so the body runs again.
                if ((changedFlags & 17) != 16 || !composer.getSkipping()) {
                    Function0 function0 = (Function0) this.second;
                    Function2 function2 = (Function2) this.third;
                    HostViewsKt.HostItemsList((List) this.first, function0, function2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                c0.x_2 DropdownMenu = (c0.x_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changedFlags2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
                if ((changedFlags2 & 17) != 16 || !composer2.getSkipping()) {
                    // Options appear in enum declaration order, since ThemeOption.entries is
                    // iterated directly.
                    Iterator it = ((Iterable) ThemeOption.entries).iterator();
                    while (it.hasNext()) {
                        ThemeOption option = (ThemeOption) it.next();
                        D0.d_2 label = androidx.compose.runtime.internal.ComposableLambdaKt.c(2011658100, new MenuItemLabel(6, option), composer2);
                        // Each option gets its own replace group around its remembered handler.
                        // The start and end calls must stay paired inside the loop, or the
                        // composer's group structure breaks.
                        composer2.startReplaceGroup(-591820358);
                        Function1 onSelect = (Function1) this.first;
                        // The handler is rebuilt only when onSelect or this option changed, or
                        // when nothing was stored yet (androidx.compose.runtime.Composer.Companion.getEmpty()). Otherwise the stored instance is
                        // reused.
                        boolean changed = composer2.changed(onSelect) | composer2.changed(option);
                        Object remembered = composer2.rememberedValue();
                        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            v0.V_2 state = (v0.V_2) this.second;
                            remembered = new DeferredAction2(onSelect, option, state, 15);
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer2.endReplaceGroup();
                        ThemeOption selected = (ThemeOption) this.third;
                        r0.m_2.b(label, onClick, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(720619281, new MenuItemIndicator(option, 8, selected), composer2), null, false, null, null, null, composer2, 3078, 500);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                w2.h_2 Column = (w2.h_2) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Column, "$this$Column");
                // This branch has no skip test, so the tab rows and the overflow line are emitted
                // on every call. The rows sit inside one replace group, which must close before
                // the overflow line is drawn.
                composer3.startReplaceGroup(-120654231);
                List tabs = (List) this.first;
                Iterator it2 = tabs.iterator();
                WidgetTabsSnapshot widgetTabsSnapshot = (WidgetTabsSnapshot) this.second;
                Context context = (Context) this.third;
                // i is the zero-based position in the shown list. A row is marked active when i
                // equals the snapshot's activeIndex; for example, activeIndex 2 marks the third
                // shown row.
                int i = 0;
                while (it2.hasNext()) {
                    Object entry = it2.next();
                    int next = i + 1;
                    // Reached only if the counter wraps negative after Integer.MAX_VALUE entries.
                    // The call is followed by throw null.
                    if (i < 0) {
                        h4.n_2.p0();
                        throw null;
                    }
                    WidgetTabEntry widgetTabEntry = (WidgetTabEntry) entry;
                    WidgetTabsKt.tabItem(context, widgetTabEntry, i, i == widgetTabsSnapshot.activeIndex, composer3, 0);
                    i = next;
                }
                composer3.endReplaceGroup();
                List allTabs = widgetTabsSnapshot.tabs;
                // Drawn only when the snapshot holds more tabs than the shown list. With 7
                // snapshot tabs and 5 shown, 2 is formatted into the resource string and drawn
                // muted at 11 sp.
                if (allTabs.size() > tabs.size()) {
                    String string = context.getString(2131690388, Integer.valueOf(allTabs.size() - tabs.size()));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    f5.l_2.k(string, null, new A2.f_2(WidgetTabsKt.colorMuted, new A1.n_2(AppUtilsKt.sp(11)), null, 124), 1, composer3, 3072, 2);
                }
                return Unit.INSTANCE;
            default:
                c0.Q_2 FlowRow = (c0.Q_2) obj;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj2;
                int changedFlags3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(FlowRow, "$this$FlowRow");
                // If bits masked by 6 are clear, the FlowRow state is merged in first (4 if
                // composer4.changed(FlowRow) is true, else 2). Then the skip test uses mask 19 against
                // 18.
                if ((((changedFlags3 & 6) == 0 ? (composer4.changed(FlowRow) ? 4 : 2) | changedFlags3 : changedFlags3) & 19) != 18 || !composer4.getSkipping()) {
                    composer4.startReplaceGroup(815719327);
                    List list = (List) this.first;
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        CloudSnippet cloudSnippet = (CloudSnippet) it3.next();
                        composer4.startReplaceGroup(339649050);
                        Function1 function1 = (Function1) this.third;
                        // The callback is rebuilt when the Function1 changes or the snippet
                        // instance differs. Otherwise the remembered SnippetActionCallback is
                        // reused, so SnippetRow gets a stable Function0.
                        boolean invalid = composer4.changed(function1) | composer4.changedInstance(cloudSnippet);
                        Object rememberedAction = composer4.rememberedValue();
                        if (invalid || rememberedAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedAction = new SnippetActionCallback(function1, cloudSnippet, 1);
                            composer4.updateRememberedValue(rememberedAction);
                        }
                        composer4.endReplaceGroup();
                        TerminalComposablesKt.SnippetRow(cloudSnippet, (Function0) rememberedAction, FlowRow.a(androidx.compose.ui.Modifier.Companion, true), composer4, 0);
                    }
                    composer4.endReplaceGroup();
                    // The footer takes one grid cell after the snippets and uses the same FlowRow
                    // modifier as each row.
                    androidx.compose.ui.Modifier modifier = FlowRow.a(androidx.compose.ui.Modifier.Companion, true);
                    TerminalComposablesKt.InfoFooter((Function0) this.second, modifier, composer4, 0);
                    // Pad the last row so the grid stays three columns wide
                    int size = (list.size() + 1) % 3;
                    // The +1 counts the footer. Four snippets make 5 cells, and 5 % 3 is 2, so one
                    // spacer is added. Five snippets make 6 cells and need none. Zero snippets
                    // leave 1 cell and get 2 spacers.
                    if (size != 0) {
                        for (int i3 = 0; i3 < 3 - size; i3++) {
                            c0.c_2.b(FlowRow.a(androidx.compose.ui.Modifier.Companion, true), composer4);
                        }
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
