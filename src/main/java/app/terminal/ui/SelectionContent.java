/*
 * Compose content lambda that redraws a host list by forwarding the captured items, index,
 * thumbnail cache and three handlers to HostUtils.renderHostList.
 */
package app.terminal.ui;

import app.context.HostUtils;
import app.thumbnail.ThumbnailCache;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionContent implements Function2 {
    public final List items;
    public final int index;
    public final ThumbnailCache thumbnailCache;
    public final Function1 primaryHandler;
    public final Function1 secondaryHandler;
    public final Function0 actionHandler;
    /**
     * Flag bits that v0.d_2.d0 receives with bit 0 set before they reach renderHostList. For
     * example, 4 becomes 5.
     */
    public final int changedFlags;

    public SelectionContent(List items, int index, ThumbnailCache thumbnailCache, Function1 primaryHandler, Function1 secondaryHandler, Function0 actionHandler, int changedFlags) {
        this.items = items;
        this.index = index;
        this.thumbnailCache = thumbnailCache;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.actionHandler = actionHandler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The composer is the only input that changes per invocation. Everything else comes from
        // the fields, so every call passes the same list, index and handlers.
        HostUtils.renderHostList(this.items, this.index, this.thumbnailCache, this.primaryHandler, this.secondaryHandler, this.actionHandler, composer, v0.d_2.d0(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
