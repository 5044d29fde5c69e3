/*
 * Pairs a CloudMetaSource with a TaskScope, both required non-null. It also carries a mutable
 * refreshing flag that starts false and a static Companion instance.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import kotlin.jvm.internal.Intrinsics;
import app.scope.TaskScope;

public final class SyncController {
    public static final Companion Companion = new Companion();
    public boolean refreshing;
    public final CloudMetaSource repo;
    public final TaskScope scope;

    public SyncController(CloudMetaSource cloudMetaSource, TaskScope taskScope) {
        Intrinsics.checkNotNullParameter(cloudMetaSource, "repo");
        Intrinsics.checkNotNullParameter(taskScope, "scope");
        this.repo = cloudMetaSource;
        this.scope = taskScope;
    }
}
