package app.ui;

import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.flow.Modifier2;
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
 * Draws one of eight composables chosen by kind, casting the five captured arguments back to that
 * composable's parameter types. The kind must match how the slots were filled, or a cast in e
 * fails.
 */
public final class ComposeContentLambda implements u4.e_2 {
    public final int kind;
    public final Object $uploadState;
    public final Object $viewModel;
    public final Object $sessionManager;
    public final Object $onNavigate;
    public final Object $content;
    public final int $$changed;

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
     * Unlike the first constructor, this one stores the fourth argument in content and the fifth
     * in onNavigate.
     */
    public ComposeContentLambda(Object first, u4.c_2 function1, Object third, Object fourth, Object fifth, int i, int kind) {
        this.kind = kind;
        this.$uploadState = first;
        this.$viewModel = function1;
        this.$sessionManager = third;
        this.$content = fourth;
        this.$onNavigate = fifth;
        this.$$changed = i;
    }

    /**
     * Always kind 3. The modifier goes into content and the map into sessionManager, matching the
     * casts in case 3.
     */
    public ComposeContentLambda(String str, u4.c_2 function1, Modifier2 modifier2, Map map, u4.c_2 function12, int i) {
        this.kind = 3;
        this.$uploadState = str;
        this.$viewModel = function1;
        this.$content = modifier2;
        this.$sessionManager = map;
        this.$onNavigate = function12;
        this.$$changed = i;
    }

    /**
     * Always kind 1, with the no-argument callback stored in onNavigate.
     */
    public ComposeContentLambda(ArrayList arrayList, u4.a_2 function0, u4.c_2 function1, u4.c_2 function12, u4.c_2 function13, int i) {
        this.kind = 1;
        this.$uploadState = arrayList;
        this.$onNavigate = function0;
        this.$viewModel = function1;
        this.$sessionManager = function12;
        this.$content = function13;
        this.$$changed = i;
    }

    /**
     * Always kind 4, with the string stored in sessionManager.
     */
    public ComposeContentLambda(List list, u4.c_2 function1, u4.a_2 function0, String str, u4.c_2 function12, int i) {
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
        v0.o_2 $composer = (v0.o_2) obj;
        // The flags are computed once for every branch, from the changed mask with bit 0 forced
        // on.
        int flags = v0.d_2.d0(this.$$changed | 1);
        switch (this.kind) {
            case 0:
                DownloadScreens.downloadsScreen((TransferTracker) this.$uploadState, (DownloadRunner) this.$viewModel, (TerminalSessionManager) this.$sessionManager, (u4.a_2) this.$onNavigate, (Modifier2) this.$content, $composer, flags);
                return g4.z_2.a;
            case 1:
                HostViewsKt.HostListSection((ArrayList) this.$uploadState, (u4.a_2) this.$onNavigate, (u4.c_2) this.$viewModel, (u4.c_2) this.$sessionManager, (u4.c_2) this.$content, $composer, flags);
                return g4.z_2.a;
            case 2:
                // Case 2 casts the second slot to String, so it can only come from the first
                // constructor, with the map passed fourth.
                AppUtilsKt.KeyValueField((String) this.$uploadState, (String) this.$viewModel, (u4.e_2) this.$sessionManager, (Map) this.$onNavigate, (u4.e_2) this.$content, $composer, flags);
                return g4.z_2.a;
            case 3:
                AppUtilsKt.MapOptionField((String) this.$uploadState, (u4.c_2) this.$viewModel, (Modifier2) this.$content, (Map) this.$sessionManager, (u4.c_2) this.$onNavigate, $composer, flags);
                return g4.z_2.a;
            case 4:
                AppUtilsKt.SelectableList((List) this.$uploadState, (u4.c_2) this.$viewModel, (u4.a_2) this.$onNavigate, (String) this.$sessionManager, (u4.c_2) this.$content, $composer, flags);
                return g4.z_2.a;
            case 5:
                TerminalUtils.PairedTextFields((String) this.$uploadState, (u4.c_2) this.$viewModel, (String) this.$sessionManager, (u4.c_2) this.$content, (u4.a_2) this.$onNavigate, $composer, flags);
                return g4.z_2.a;
            case 6:
                ListViews.ModelList((ListModel) this.$uploadState, (u4.c_2) this.$viewModel, (u4.c_2) this.$sessionManager, (Modifier2) this.$content, (ListStyle) this.$onNavigate, $composer, flags);
                return g4.z_2.a;
            // Every kind outside 0 to 6 ends up here.
            default:
                ListViews.ItemList((List) this.$uploadState, (u4.c_2) this.$viewModel, (u4.c_2) this.$sessionManager, (u4.c_2) this.$content, (u4.a_2) this.$onNavigate, $composer, flags);
                return g4.z_2.a;
        }
    }
}
