/*
 * Lists the crash directory with CrashFileFilter and stores the number of matches in the
 * uploader's pendingCount state flow. A missing or unreadable directory counts as zero rather than
 * failing.
 */
package app.diagnostics;

import app.terminal.storage.FieldComparator;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Counts crash files on disk and publishes the count to the uploader's pending count.
 */
public final class CountCrashFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiagnosticsUploader owner;

    public CountCrashFilesJob(DiagnosticsUploader owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableStateFlow mutableFlow = this.owner.pendingCount;
        File[] files = this.owner.diagnostics.crashDir.listFiles(new CrashFileFilter());
        // listFiles gives null, not an empty array, when crashDir is absent or is not a directory;
        // replacing it with an empty array makes the count 0.
        if (files == null) {
            files = new File[0];
        }
        Comparator comparator = new FieldComparator(2);
        List list = CollectionsKt.sortedWith(ArraysKt.asList(files), comparator);
        Integer num = Boxing.boxInt(list.size());
        // MutableStateFlow ignores a value equal to the current one, so collectors are notified
        // only when the count actually changes.
        mutableFlow.setValue(num);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not stored; only the owner is carried into the new instance.
        return new CountCrashFilesJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((CountCrashFilesJob) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
