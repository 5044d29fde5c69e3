/*
 * Renders one row of a host list inside a lazy list. l receives the item scope, the row index, the
 * Composer and changed flags, looks up the HostListItem at that index and calls
 * HostViewsKt.HostListItem with it, a selected flag and ten callbacks. Each callback is remembered
 * in its own replace group and rebuilt only when the item instance or its handler changes, so
 * unchanged rows pass the same callback objects across recompositions. The captured query state is
 * shared by all rows and decides which row is selected.
 */
package app.terminal.ui;

import actions.StateAction;

import java.util.List;

/**
 * The captured handlers are shared by every row; only the item differs from one call of l to the
 * next.
 */
public final class HostListItems extends v4.k_2 implements u4.g_2 {
    /**
     * Indexed by the row index passed to l, so it must have an entry for every row the list shows;
     * List.get throws IndexOutOfBoundsException otherwise.
     */
    public final List $items;
    public final kotlin.jvm.functions.Function1 $onDelete;
    public final kotlin.jvm.functions.Function1 $onEdit;
    public final kotlin.jvm.functions.Function1 $onOpen;
    public final kotlin.jvm.functions.Function1 $onRename;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function2 $onSwipe;
    public final kotlin.jvm.functions.Function2 $onSwipeKey;
    /**
     * Passed straight to HostListItem; unlike the other handlers it is not wrapped per item.
     */
    public final kotlin.jvm.functions.Function0 $titleProvider;
    /**
     * The selected host id as a String-valued state. A row is selected when this value equals its
     * host.id, and the same state is handed to each row's click action.
     */
    public final v0.V_2 query;
    /**
     * Holds the constructor's titleHandler, which is wrapped per item as HostItemCallback kind 0.
     * The similarly named $titleProvider holds the separate Function0.
     */
    public final kotlin.jvm.functions.Function2 titleProvider;

    /**
     * The argument order differs from the field names: titleContent goes to $titleProvider,
     * titleHandler goes to titleProvider and selectedHostId goes to query.
     */
    public HostListItems(List items, kotlin.jvm.functions.Function0 titleContent, kotlin.jvm.functions.Function2 titleHandler, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onRename, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function1 onOpen, kotlin.jvm.functions.Function2 onSwipe, kotlin.jvm.functions.Function2 onSwipeKey, kotlin.jvm.functions.Function1 onEdit, v0.V_2 selectedHostId) {
        super(4);
        this.$items = items;
        this.$titleProvider = titleContent;
        this.titleProvider = titleHandler;
        this.$onSelect = onSelect;
        this.$onRename = onRename;
        this.$onDelete = onDelete;
        this.$onOpen = onOpen;
        this.$onSwipe = onSwipe;
        this.$onSwipeKey = onSwipeKey;
        this.$onEdit = onEdit;
        this.query = selectedHostId;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        d0.c_2 lazyItemScope = (d0.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // The composer is asked only when the caller left these flag bits clear; otherwise the
        // caller's bits are kept. For example, intValue2 = 128 with scope and index unchanged
        // gives i = 128 | 2 = 130, then 130 | 16 = 146, which passes the skip test below.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // skip recomposition when the inputs are unchanged and skipping is allowed
        if ((i & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        HostListItem hostListItem = (HostListItem) this.$items.get(intValue);
        composer.startReplaceGroup(812383614);
        v0.N0_2 mutableState = this.query;
        // Intrinsics.areEqual is null-safe, so a null selection also matches a host whose id is
        // null.
        boolean selected = kotlin.jvm.internal.Intrinsics.areEqual((String) mutableState.getValue(), hostListItem.host.id);
        composer.startReplaceGroup(-2051998596);
        boolean itemChanged = composer.changedInstance(hostListItem);
        // rememberedValue hands back slots in call order, so these groups must run in the same
        // order on every composition. Adding, removing or making one of them conditional shifts
        // which remembered value each block reads.
        Object rememberedClick = composer.rememberedValue();
        v0.P_2 emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
        // The Empty marker means the slot has never been written. Later passes reuse the stored
        // action unless the item instance changed.
        if (itemChanged || rememberedClick == emptyMarker) {
            // Keyed only on the item, not on the query state, so the action keeps the state object
            // it captured when it was first created.
            rememberedClick = new StateAction(hostListItem, 1, mutableState);
            composer.updateRememberedValue(rememberedClick);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedClick;
        composer.startReplaceGroup(-2051993654);
        kotlin.jvm.functions.Function2 titleHandler = this.titleProvider;
        boolean titleChanged = composer.changed(titleHandler) | composer.changedInstance(hostListItem);
        Object rememberedTitle = composer.rememberedValue();
        if (titleChanged || rememberedTitle == emptyMarker) {
            rememberedTitle = new HostItemCallback(titleHandler, hostListItem, 0);
            composer.updateRememberedValue(rememberedTitle);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function1 titleCallback = (kotlin.jvm.functions.Function1) rememberedTitle;
        composer.startReplaceGroup(-2051991239);
        kotlin.jvm.functions.Function1 selectHandler = this.$onSelect;
        boolean selectChanged = composer.changed(selectHandler) | composer.changedInstance(hostListItem);
        Object rememberedSelect = composer.rememberedValue();
        if (selectChanged || rememberedSelect == emptyMarker) {
            // HostItemAction kinds 0 to 4 wrap select, rename, delete, open and edit in that
            // order. HostItemCallback kinds 0 to 2 wrap the title, swipe and swipe-key handlers.
            rememberedSelect = new HostItemAction(selectHandler, hostListItem, 0);
            composer.updateRememberedValue(rememberedSelect);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function0 selectAction = (kotlin.jvm.functions.Function0) rememberedSelect;
        composer.startReplaceGroup(-2051989483);
        kotlin.jvm.functions.Function1 renameHandler = this.$onRename;
        boolean renameChanged = composer.changed(renameHandler) | composer.changedInstance(hostListItem);
        Object rememberedRename = composer.rememberedValue();
        if (renameChanged || rememberedRename == emptyMarker) {
            rememberedRename = new HostItemAction(renameHandler, hostListItem, 1);
            composer.updateRememberedValue(rememberedRename);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function0 renameAction = (kotlin.jvm.functions.Function0) rememberedRename;
        composer.startReplaceGroup(-2051987620);
        kotlin.jvm.functions.Function1 deleteHandler = this.$onDelete;
        boolean deleteChanged = composer.changed(deleteHandler) | composer.changedInstance(hostListItem);
        Object rememberedDelete = composer.rememberedValue();
        if (deleteChanged || rememberedDelete == emptyMarker) {
            rememberedDelete = new HostItemAction(deleteHandler, hostListItem, 2);
            composer.updateRememberedValue(rememberedDelete);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function0 deleteAction = (kotlin.jvm.functions.Function0) rememberedDelete;
        composer.startReplaceGroup(-2051985672);
        kotlin.jvm.functions.Function1 openHandler = this.$onOpen;
        boolean openChanged = composer.changed(openHandler) | composer.changedInstance(hostListItem);
        Object rememberedOpen = composer.rememberedValue();
        if (openChanged || rememberedOpen == emptyMarker) {
            rememberedOpen = new HostItemAction(openHandler, hostListItem, 3);
            composer.updateRememberedValue(rememberedOpen);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function0 openAction = (kotlin.jvm.functions.Function0) rememberedOpen;
        composer.startReplaceGroup(-2051983700);
        kotlin.jvm.functions.Function2 swipeHandler = this.$onSwipe;
        boolean swipeChanged = composer.changed(swipeHandler) | composer.changedInstance(hostListItem);
        Object rememberedSwipe = composer.rememberedValue();
        if (swipeChanged || rememberedSwipe == emptyMarker) {
            rememberedSwipe = new HostItemCallback(swipeHandler, hostListItem, 1);
            composer.updateRememberedValue(rememberedSwipe);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function1 swipeCallback = (kotlin.jvm.functions.Function1) rememberedSwipe;
        composer.startReplaceGroup(-2051981042);
        kotlin.jvm.functions.Function2 swipeKeyHandler = this.$onSwipeKey;
        boolean swipeKeyChanged = composer.changed(swipeKeyHandler) | composer.changedInstance(hostListItem);
        Object rememberedSwipeKey = composer.rememberedValue();
        if (swipeKeyChanged || rememberedSwipeKey == emptyMarker) {
            rememberedSwipeKey = new HostItemCallback(swipeKeyHandler, hostListItem, 2);
            composer.updateRememberedValue(rememberedSwipeKey);
        }
        composer.endReplaceGroup();
        kotlin.jvm.functions.Function1 swipeKeyCallback = (kotlin.jvm.functions.Function1) rememberedSwipeKey;
        composer.startReplaceGroup(-2051978441);
        kotlin.jvm.functions.Function1 editHandler = this.$onEdit;
        boolean editChanged = composer.changed(editHandler) | composer.changedInstance(hostListItem);
        Object rememberedEdit = composer.rememberedValue();
        if (editChanged || rememberedEdit == emptyMarker) {
            rememberedEdit = new HostItemAction(editHandler, hostListItem, 4);
            composer.updateRememberedValue(rememberedEdit);
        }
        composer.endReplaceGroup();
        HostViewsKt.HostListItem(hostListItem, this.$titleProvider, selected, onClick, titleCallback, selectAction, renameAction, deleteAction, openAction, swipeCallback, swipeKeyCallback, (kotlin.jvm.functions.Function0) rememberedEdit, composer, 0, 0);
        // Closes the group opened with key 812383614. The skip path returns before that group is
        // opened, so it needs no matching end.
        composer.endReplaceGroup();
        return kotlin.Unit.INSTANCE;
    }
}
