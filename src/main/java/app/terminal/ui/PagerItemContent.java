/*
 * Supplies the page content for a horizontal pager. For each page index, it draws the entry at
 * that position of pages as a host card, using the shared pager state and the two callbacks.
 */
package app.terminal.ui;

import app.context.HostUtils;
import app.thumbnail.ThumbnailCache;
import java.util.List;

public final class PagerItemContent implements u4.g_2 {
    public final List pages;
    public final ThumbnailCache pagerState;
    public final kotlin.jvm.functions.Function1 onPageClick;
    public final kotlin.jvm.functions.Function1 onPageLongClick;

    /**
     * The parameters fill pages, pagerState, onPageClick and onPageLongClick in that order,
     * despite their differing names.
     */
    public PagerItemContent(List hostId, ThumbnailCache endpoint, kotlin.jvm.functions.Function1 wrapText, kotlin.jvm.functions.Function1 onRetry) {
        this.pages = hostId;
        this.pagerState = endpoint;
        this.onPageClick = wrapText;
        this.onPageLongClick = onRetry;
    }

    @Override
    public final Object l(Object scopeArg, Object pageArg, Object composerArg, Object changedArg) {
        f0.z_2 HorizontalPager = (f0.z_2) scopeArg;
        int page = ((Number) pageArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(HorizontalPager, "$this$HorizontalPager");
        // page indexes pages directly, so an index outside the list throws, and the element must
        // be a RecentEntry or the cast fails.
        HostUtils.renderHostCard((RecentEntry) this.pages.get(page), this.pagerState, this.onPageClick, this.onPageLongClick, composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
