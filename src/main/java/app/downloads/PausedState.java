/*
 * Status of a transfer that stopped and can be resumed, carrying the reason; resume accepts tasks
 * in this state. Equality and hashing use reason alone, so equal reasons make equal states.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class PausedState implements DownloadStatus
{
	public final String reason;

	public PausedState(String reason)
	{
		super();
		this.reason = reason;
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
			if (!(obj instanceof PausedState))
			{
				return false;
			}
			else
			{
				PausedState that = (PausedState) obj;
				if (!Intrinsics.areEqual(reason, that.reason))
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
		int ix = reason.hashCode();
		return ix;
	}

	@Override
	public final String toString()
	{
		return "Paused(reason=" + reason + ")";
	}
}
