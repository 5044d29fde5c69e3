package app.terminal.ui;

import app.context.HostUtils;
import app.thumbnail.ThumbnailCache;
import java.util.List;

public final class PagerItemContent implements u4.g_2 {
    public final List pages;
    public final ThumbnailCache pagerState;
    public final u4.c_2 onPageClick;
    public final u4.c_2 onPageLongClick;

    /**
     * Arguments are stored by position: hostId becomes pages, endpoint becomes pagerState,
     * wrapText becomes onPageClick, and onRetry becomes onPageLongClick.
     */
    public PagerItemContent(List hostId, ThumbnailCache endpoint, u4.c_2 wrapText, u4.c_2 onRetry) {
        this.pages = hostId;
        this.pagerState = endpoint;
        this.onPageClick = wrapText;
        this.onPageLongClick = onRetry;
    }

    @Override
    public final Object l(Object scopeArg, Object pageArg, Object composerArg, Object changedArg) {
        f0.z_2 HorizontalPager = (f0.z_2) scopeArg;
        int page = ((Number) pageArg).intValue();
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Number) changedArg).intValue();
        v4.j_2.e(HorizontalPager, "$this$HorizontalPager");
        // page indexes pages directly, so it must be below pages.size(), and every element must be
        // a RecentEntry or the cast throws. The incoming changed value is ignored and 0 is passed
        // on.
        HostUtils.renderHostCard((RecentEntry) this.pages.get(page), this.pagerState, this.onPageClick, this.onPageLongClick, composer, 0);
        return g4.z_2.a;
    }
}
