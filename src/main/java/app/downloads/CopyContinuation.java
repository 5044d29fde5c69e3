/*
 * Holds a suspended copy's offset, source, buffer, reader and output between suspensions of
 * AppUiUtils.downloadFile, and invokeSuspend resumes by calling downloadFile again with this
 * object as its continuation.
 */
package app.downloads;

import app.ui2.AppUiUtils;
import java.io.OutputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyContinuation extends ContinuationImpl
{
	public long offset;
	public Object source;
	public String name;
	public Object buffer;
	public Object reader;
	public OutputStream output;
	public Object result;
	public int label;

	public CopyContinuation(Continuation continuation)
	{
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		// Sets the sign bit of label before re-entering downloadFile with null and zero arguments.
		this.label |= Integer.MIN_VALUE;
		return AppUiUtils.downloadFile(null, null, null, null, 0L, null, null, this);
	}
}
