/*
 * Bundles seven composable calls into one Function2 so that each can be invoked again with the
 * arguments it captured. Each constructor fixes an index from 0 to 6 and stores six arguments and
 * a mask. e switches on the index, casts the fields back and calls the matching composable with
 * the Composer it receives. The fields are not filled in parameter order, so each case in e must
 * read them in the same mapping that its constructor wrote.
 */
package app.ui;

import app.terminal.ui.RecentEntry;
import app.terminal.ui.HostViewsKt;
import app.terminal.remote.ColorSchemeHolder;
import app.thumbnail.ThumbnailCache;
import app.update.UpdateState;
import app.update.PlayUpdateState;
import app.updateui.UpdateSectionKt;
import app.dialogs.EditDialogKt;
import app.tmux.TmuxSessionViewsKt;
import app.nav.NavChainKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tmux.TmuxSessionRecord;

public final class DelegatingInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the composable in e. Indexes 0 to 5 have their own cases, and 6 falls to the default
     * branch, which calls NavChain.
     */
    public final int index;
    public final Object first;
    public final Object second;
    /**
     * third is the only field typed as Function0 and is passed without a cast in every case.
     */
    public final kotlin.jvm.functions.Function0 third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Kept unchanged across calls. Each call in e derives the composable's last int argument from
     * it.
     */
    public final int mask;

    /**
     * Index 0, ColorSchemePanel: the five Function0 arguments are kept in third, sixth, second,
     * fourth and fifth, and e passes them back in that order.
     */
    public DelegatingInvoker(ColorSchemeHolder first, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 sixth, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 fourth, kotlin.jvm.functions.Function0 fifth, int mask) {
        this.index = 0;
        this.first = first;
        this.third = third;
        this.sixth = sixth;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.mask = mask;
    }

    /**
     * Index 1, RecentEntryRow: the arguments map straight onto first through sixth.
     */
    public DelegatingInvoker(RecentEntry first, ThumbnailCache second, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function2 fourth, kotlin.jvm.functions.Function2 fifth, kotlin.jvm.functions.Function0 sixth, int mask) {
        this.index = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.mask = mask;
    }

    /**
     * Index 2, HostHeader: the two strings sit in first and fifth, and e passes them in that order
     * as the first two arguments.
     */
    public DelegatingInvoker(String first, String fifth, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 sixth, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 fourth, int mask) {
        this.index = 2;
        this.first = first;
        this.fifth = fifth;
        this.third = third;
        this.sixth = sixth;
        this.second = second;
        this.fourth = fourth;
        this.mask = mask;
    }

    /**
     * Index 3, UpdateSection: the Function1 is kept in fifth and the Function0 in sixth, and e
     * passes sixth before fifth.
     */
    public DelegatingInvoker(UpdateState first, String second, kotlin.jvm.functions.Function0 third, PlayUpdateState fourth, kotlin.jvm.functions.Function0 sixth, kotlin.jvm.functions.Function1 fifth, int mask) {
        this.index = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.mask = mask;
    }

    /**
     * Index 4, EditDialog: the four strings are kept in first, sixth, second and fourth and passed
     * back in that order.
     */
    public DelegatingInvoker(String first, String sixth, String second, String fourth, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function1 fifth, int mask) {
        this.index = 4;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.mask = mask;
    }

    /**
     * Index 5, TmuxSessionItem: the list sits in sixth and the Function1 in second.
     */
    public DelegatingInvoker(TmuxSessionRecord first, List sixth, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function2 fourth, String fifth, int mask) {
        this.index = 5;
        this.first = first;
        this.sixth = sixth;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.mask = mask;
    }

    /**
     * Index 6, NavChain: only the default branch of e reads these fields.
     */
    public DelegatingInvoker(ArrayList first, kotlin.jvm.functions.Function1 sixth, kotlin.jvm.functions.Function3 second, kotlin.jvm.functions.Function0 third, Map fourth, kotlin.jvm.functions.Function2 fifth, int mask) {
        this.index = 6;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.mask = mask;
    }

/**
 * changed_obj is not used, and composer_obj must be a androidx.compose.runtime.Composer. Every case forces the low bit of
 * mask on before v0.d_2.d0 and returns unit.
 */
@Override
public final Object e(Object composer_obj, Object changed_obj) {
    // Each cast below depends on the constructor that set the index; a mismatched pairing throws
    // ClassCastException.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_obj;

    Object unit = kotlin.Unit.INSTANCE;
    switch (this.index) {
    case 0:
        int dirty = v0.d_2.d0((this.mask | 1));
        ColorSchemePanelKt.ColorSchemePanel((ColorSchemeHolder) this.first, this.third, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, composer, dirty);
        return unit;

    case 1:
        int dirty2 = v0.d_2.d0((this.mask | 1));
        HostViewsKt.RecentEntryRow((RecentEntry) this.first, (ThumbnailCache) this.second, this.third, (kotlin.jvm.functions.Function2) this.fourth, (kotlin.jvm.functions.Function2) this.fifth, (kotlin.jvm.functions.Function0) this.sixth, composer, dirty2);
        return unit;

    case 2:
        int dirty3 = v0.d_2.d0((this.mask | 1));
        HostViewsKt.HostHeader((String) this.first, (String) this.fifth, this.third, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.fourth, composer, dirty3);
        return unit;

    case 3:
        int dirty4 = v0.d_2.d0((this.mask | 1));
        UpdateSectionKt.UpdateSection((UpdateState) this.first, (String) this.second, this.third, (PlayUpdateState) this.fourth, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function1) this.fifth, composer, dirty4);
        return unit;

    case 4:
        int dirty5 = v0.d_2.d0((this.mask | 1));
        EditDialogKt.EditDialog((String) this.first, (String) this.sixth, (String) this.second, (String) this.fourth, this.third, (kotlin.jvm.functions.Function1) this.fifth, composer, dirty5);
        return unit;

    case 5:
        int dirty6 = v0.d_2.d0((this.mask | 1));
        // fourth and fifth are cast into locals before the call; they are passed as the fifth and
        // sixth arguments.
        kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.fourth;
        String string = (String) this.fifth;
        TmuxSessionViewsKt.TmuxSessionItem((TmuxSessionRecord) this.first, (List) this.sixth, this.third,
                (kotlin.jvm.functions.Function1) this.second,
                function2,
                string, composer, dirty6);
        return unit;

    default:
        int dirty7 = v0.d_2.d0((this.mask | 1));
        // The default branch assumes index 6 and passes sixth, second, third, fourth and fifth as
        // the remaining arguments, in that order.
        ArrayList chainItems = (ArrayList) this.first;
        Map extras = (Map) this.fourth;
        kotlin.jvm.functions.Function2 function2b = (kotlin.jvm.functions.Function2) this.fifth;
        NavChainKt.NavChain(chainItems, (kotlin.jvm.functions.Function1) this.sixth,
                (kotlin.jvm.functions.Function3) this.second,
                this.third,
                extras,
                function2b, composer, dirty7);
        return unit;
    }
}
}
