/*
 * Replays one of eight five-argument composable calls, chosen by kind, from five untyped slots
 * whose names do not match what they hold. Each constructor stores its arguments so that the
 * matching branch of e casts them back in the order it received them. The three typed constructors
 * fix kinds 3, 1 and 4, and the two generic ones take the kind as their last argument. A slot
 * holding the wrong type throws ClassCastException when e runs, not at construction.
 */
package app.ui;

import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import androidx.compose.ui.Modifier;
import app.forms.AppUtilsKt;
import app.lists.ListModel;
import app.lists.ListStyle;
import app.lists.ListViews;
import app.terminal.ui.HostViewsKt;
import app.terminal.util.TerminalUtils;
import app.terminal2.TerminalSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The kind picks the branch in e: 0 to 6 are explicit, and every other value runs
 * ListViews.ItemList.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * These slots hold unrelated values per kind; for example, $viewModel is a DownloadRunner for
     * kind 0 but a Function1 for kind 3, so read the matching branch of e before changing one.
     */
    public final Object $uploadState;
    public final Object $viewModel;
    public final Object $sessionManager;
    public final Object $onNavigate;
    public final Object $content;
    public final int $$changed;

    /**
     * The first to fifth arguments map to $uploadState, $viewModel, $sessionManager, $onNavigate
     * and $content, the order in which the casts for kinds 0 and 2 read them back.
     */
    public ComposeContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, int i, int kind) {
        this.kind = kind;
        this.$uploadState = first;
        this.$viewModel = second;
        this.$sessionManager = third;
        this.$onNavigate = fourth;
        this.$content = fifth;
        this.$$changed = i;
    }

    /**
     * Unlike the first constructor, this one puts the fourth argument in $content and the fifth in
     * $onNavigate, the order in which kinds 5, 6 and the default branch read them back.
     */
    public ComposeContentLambda(Object first, kotlin.jvm.functions.Function1 function1, Object third, Object fourth, Object fifth, int i, int kind) {
        this.kind = kind;
        this.$uploadState = first;
        this.$viewModel = function1;
        this.$sessionManager = third;
        this.$content = fourth;
        this.$onNavigate = fifth;
        this.$$changed = i;
    }

    /**
     * The Map goes to $sessionManager and the Modifier to $content, so case 3 hands MapOptionField
     * the string, callback, modifier, map and second callback in the order given here.
     */
    public ComposeContentLambda(String str, kotlin.jvm.functions.Function1 function1, Modifier modifier2, Map map, kotlin.jvm.functions.Function1 function12, int i) {
        this.kind = 3;
        this.$uploadState = str;
        this.$viewModel = function1;
        this.$content = modifier2;
        this.$sessionManager = map;
        this.$onNavigate = function12;
        this.$$changed = i;
    }

    /**
     * The Function0 goes to $onNavigate because HostListSection takes it second, right after the
     * list.
     */
    public ComposeContentLambda(ArrayList arrayList, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, int i) {
        this.kind = 1;
        this.$uploadState = arrayList;
        this.$onNavigate = function0;
        this.$viewModel = function1;
        this.$sessionManager = function12;
        this.$content = function13;
        this.$$changed = i;
    }

    public ComposeContentLambda(List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, String str, kotlin.jvm.functions.Function1 function12, int i) {
        this.kind = 4;
        this.$uploadState = list;
        this.$viewModel = function1;
        this.$onNavigate = function0;
        this.$sessionManager = str;
        this.$content = function12;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        // Computed once for all branches: with $$changed = 6, the value handed to v0.d_2.d0 is 6 |
        // 1 = 7.
        int flags = v0.d_2.d0(this.$$changed | 1);
        switch (this.kind) {
            case 0:
                DownloadScreens.downloadsScreen((TransferTracker) this.$uploadState, (DownloadRunner) this.$viewModel, (TerminalSessionManager) this.$sessionManager, (kotlin.jvm.functions.Function0) this.$onNavigate, (Modifier) this.$content, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 1:
                HostViewsKt.HostListSection((ArrayList) this.$uploadState, (kotlin.jvm.functions.Function0) this.$onNavigate, (kotlin.jvm.functions.Function1) this.$viewModel, (kotlin.jvm.functions.Function1) this.$sessionManager, (kotlin.jvm.functions.Function1) this.$content, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 2:
                AppUtilsKt.KeyValueField((String) this.$uploadState, (String) this.$viewModel, (kotlin.jvm.functions.Function2) this.$sessionManager, (Map) this.$onNavigate, (kotlin.jvm.functions.Function2) this.$content, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 3:
                AppUtilsKt.MapOptionField((String) this.$uploadState, (kotlin.jvm.functions.Function1) this.$viewModel, (Modifier) this.$content, (Map) this.$sessionManager, (kotlin.jvm.functions.Function1) this.$onNavigate, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 4:
                AppUtilsKt.SelectableList((List) this.$uploadState, (kotlin.jvm.functions.Function1) this.$viewModel, (kotlin.jvm.functions.Function0) this.$onNavigate, (String) this.$sessionManager, (kotlin.jvm.functions.Function1) this.$content, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 5:
                TerminalUtils.PairedTextFields((String) this.$uploadState, (kotlin.jvm.functions.Function1) this.$viewModel, (String) this.$sessionManager, (kotlin.jvm.functions.Function1) this.$content, (kotlin.jvm.functions.Function0) this.$onNavigate, $composer, flags);
                return kotlin.Unit.INSTANCE;
            case 6:
                ListViews.ModelList((ListModel) this.$uploadState, (kotlin.jvm.functions.Function1) this.$viewModel, (kotlin.jvm.functions.Function1) this.$sessionManager, (Modifier) this.$content, (ListStyle) this.$onNavigate, $composer, flags);
                return kotlin.Unit.INSTANCE;
            default:
                ListViews.ItemList((List) this.$uploadState, (kotlin.jvm.functions.Function1) this.$viewModel, (kotlin.jvm.functions.Function1) this.$sessionManager, (kotlin.jvm.functions.Function1) this.$content, (kotlin.jvm.functions.Function0) this.$onNavigate, $composer, flags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
