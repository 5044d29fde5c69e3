/*
 * Restart lambda that recomposes HostListScreen with the arguments captured when it was first
 * composed. The constructor stores 38 screen arguments and four changed-flag words. Each invoke
 * updates the flags, then calls HostListScreen again with the same values in the same order and
 * the composer it is given.
 */
package app.terminal.ui;

import app.thumbnail.ThumbnailCache;
import kotlin.Unit;
import java.util.List;
import java.util.Map;
import java.util.Set;
import tmux.ComposeModifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.RecomposeScopeImplKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * Fields f$0 to f$37 hold the screen arguments in HostListScreen's parameter order, so adding
     * or reordering a parameter means changing the fields, the constructor and the call together.
     */
    public final List f$0;
    public final List f$1;
    public final ThumbnailCache f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final Function0 f$5;
    public final boolean f$6;
    public final boolean f$7;
    public final Function0 f$8;
    public final Function2 f$9;
    public final Function1 f$10;
    public final Function1 f$11;
    public final Function1 f$12;
    public final Function1 f$13;
    public final Function2 f$14;
    public final Function2 f$15;
    public final Function1 f$16;
    public final Function2 f$17;
    public final List f$18;
    public final boolean f$19;
    public final boolean f$20;
    public final Set f$21;
    public final Set f$22;
    public final String f$23;
    public final Map f$24;
    public final Map f$25;
    public final boolean f$26;
    public final ComposeModifier f$27;
    public final List f$28;
    public final Function0 f$29;
    public final Function1 f$30;
    public final Function1 f$31;
    public final Function1 f$32;
    public final Function1 f$33;
    public final Function1 f$34;
    public final Function1 f$35;
    public final Function0 f$36;
    public final androidx.compose.ui.Modifier f$37;
    /**
     * f$38 to f$41 are the four changed-flag words from the original call. They are stored raw and
     * only updated when invoke runs.
     */
    public final int f$38;
    public final int f$39;
    public final int f$40;
    public final int f$41;

    /**
     * Each argument is copied into the field of the same position, and nothing is checked or
     * copied deeply here.
     */
    public ScreenContentLambda(List firstList, List secondList, ThumbnailCache thumbnailCache, boolean firstFlag, boolean secondFlag, Function0 firstAction, boolean thirdFlag, boolean fourthFlag, Function0 secondAction, Function2 firstBiCallback, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function2 secondBiCallback, Function2 thirdBiCallback, Function1 fifthCallback, Function2 fourthBiCallback, List thirdList, boolean fifthFlag, boolean sixthFlag, Set firstSet, Set secondSet, String text, Map firstMap, Map secondMap, boolean seventhFlag, ComposeModifier composeModifier, List fourthList, Function0 thirdAction, Function1 sixthCallback, Function1 seventhCallback, Function1 eighthCallback, Function1 ninthCallback, Function1 tenthCallback, Function1 eleventhCallback, Function0 fourthAction, androidx.compose.ui.Modifier modifier, int changed, int changed1, int changed2, int changed3) {
        this.f$0 = firstList;
        this.f$1 = secondList;
        this.f$2 = thumbnailCache;
        this.f$3 = firstFlag;
        this.f$4 = secondFlag;
        this.f$5 = firstAction;
        this.f$6 = thirdFlag;
        this.f$7 = fourthFlag;
        this.f$8 = secondAction;
        this.f$9 = firstBiCallback;
        this.f$10 = firstCallback;
        this.f$11 = secondCallback;
        this.f$12 = thirdCallback;
        this.f$13 = fourthCallback;
        this.f$14 = secondBiCallback;
        this.f$15 = thirdBiCallback;
        this.f$16 = fifthCallback;
        this.f$17 = fourthBiCallback;
        this.f$18 = thirdList;
        this.f$19 = fifthFlag;
        this.f$20 = sixthFlag;
        this.f$21 = firstSet;
        this.f$22 = secondSet;
        this.f$23 = text;
        this.f$24 = firstMap;
        this.f$25 = secondMap;
        this.f$26 = seventhFlag;
        this.f$27 = composeModifier;
        this.f$28 = fourthList;
        this.f$29 = thirdAction;
        this.f$30 = sixthCallback;
        this.f$31 = seventhCallback;
        this.f$32 = eighthCallback;
        this.f$33 = ninthCallback;
        this.f$34 = tenthCallback;
        this.f$35 = eleventhCallback;
        this.f$36 = fourthAction;
        this.f$37 = modifier;
        this.f$38 = changed;
        this.f$39 = changed1;
        this.f$40 = changed2;
        this.f$41 = changed3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only the first flag word is ORed with 1 before the update. For example, a stored 0 is
        // passed to updateChangedFlags as 1, while the other three words are passed as they were
        // stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$38 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.f$39);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.f$40);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.f$41);
        // All 38 captured values are passed back unchanged, followed by the composer and the four
        // updated flag words.
        HostViewsKt.HostListScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, this.f$28, this.f$29, this.f$30, this.f$31, this.f$32, this.f$33, this.f$34, this.f$35, this.f$36, this.f$37, composer, changed, changed1, changed2, changed3);
        return Unit.INSTANCE;
    }
}
