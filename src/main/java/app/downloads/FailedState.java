/*
 * Failure status of a transfer, carrying the error message; resume accepts tasks in this state.
 * Equality and hashing both use the message, so two separate instances with the same text match.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements DownloadStatus
{
	public final String message;

	public FailedState(String message)
	{
		super();
		this.message = message;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else
		{
			if (!(obj instanceof FailedState))
			{
				return false;
			}
			else
			{
				FailedState that = (FailedState) obj;
				if (!Intrinsics.areEqual(message, that.message))
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		}
	}

	@Override
	public final int hashCode()
	{
		int ix = message.hashCode();
		return ix;
	}

	@Override
	public final String toString()
	{
		return "Failed(message=" + message + ")";
	}
}
