/*
 * Result of a transfer step: the byte count, where the data ended up, and an optional callback
 * taking a Long to run after success. Equality includes the callback, compared with equals. Two
 * outcomes therefore match only when both callbacks are equal or both are null.
 */
package app.downloads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransferOutcome
{
	public final long sizeBytes;
	public final String location;
	public final Function1<? super Long, Unit> afterSuccess;

	public TransferOutcome(long sizeBytes, String location, Function1<? super Long, Unit> afterSuccess)
	{
		super();
		this.sizeBytes = sizeBytes;
		this.location = location;
		this.afterSuccess = afterSuccess;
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
			if (!(obj instanceof TransferOutcome))
			{
				return false;
			}
			else
			{
				TransferOutcome that = (TransferOutcome) obj;
				if (sizeBytes != that.sizeBytes)
				{
					return false;
				}
				else
				{
					if (!Intrinsics.areEqual(location, that.location))
					{
						return false;
					}
					else
					{
						if (!Intrinsics.areEqual(afterSuccess, that.afterSuccess))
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
		}
	}

	@Override
	public final int hashCode()
	{
		int result = Long.hashCode(sizeBytes);
		// location is hashed directly, then multiplied by 31 before the callback term is added.
		int i0 = (result * 31 + location.hashCode()) * 31;
		// A null callback adds 0, which agrees with equals treating two null callbacks as equal.
		int i1 = afterSuccess == null ? 0 : afterSuccess.hashCode();
		return i0 + i1;
	}

	@Override
	public final String toString()
	{
		return "TransferOutcome(sizeBytes=" + sizeBytes + ", location=" + location + ", afterSuccess=" + afterSuccess + ")";
	}
}
