/*
 * Suspension state for PairRunner.runWithRetry; invokeSuspend stores the resume value in atTries,
 * sets the sign bit of label and calls runWithRetry again with this object.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl
{
	public Object atTries;
	public Object lastError;
	public int label;

	public RetryContinuation(Continuation continuation)
	{
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.atTries = result;
		this.label |= Integer.MIN_VALUE;
		return PairRunner.runWithRetry(null, null, this);
	}
}
