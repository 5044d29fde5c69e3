/*
 * Holds the tracker being processed and an iterator between suspensions of
 * TransferTracker.cancelAll, and invokeSuspend re-enters cancelAll with itself as the
 * continuation.
 */
package app.downloads;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconcileContinuation extends ContinuationImpl
{
	public TransferTracker current;
	public Iterator iterator;
	public Object result;
	public int label;

	public final TransferTracker repository;

	public ReconcileContinuation(TransferTracker repository, ContinuationImpl continuation)
	{
		super(continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		// Sets the sign bit of label before re-entering.
		return repository.cancelAll(this);
	}
}
