/*
 * Suspension state for the static CloudMetaSource.loadHosts, which receives the owning source
 * explicitly. The counter field here is label2 rather than label, and its sign bit is set on
 * resume. repo, source, hosts and count hold locals between steps.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;
import app.source.HostSource;

import java.util.List;

public final class HostsLoadContinuation extends Continuation {
    public CloudMetaSource repo;
    public HostSource source;
    public List hosts;
    public int count;
    public Object result;
    public int label2;
    public final CloudMetaSource this$0;

    public HostsLoadContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label2 |= Integer.MIN_VALUE;
        return CloudMetaSource.loadHosts(this.this$0, this);
    }
}
