/*
 * Immutable upload result, the type that UploadStarter's completion callback receives: the final
 * remote path and the byte count. Equality and hashing combine both fields, path first.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResult
{
	public final String remotePath;
	public final long sizeBytes;

	public UploadResult(String remotePath, long sizeBytes)
	{
		super();
		// remotePath must be non-null, and sizeBytes is stored without any range check.
		Intrinsics.checkNotNullParameter(remotePath, "remotePath");
		this.remotePath = remotePath;
		this.sizeBytes = sizeBytes;
	}

	@Override
	public final boolean equals(Object o0)
	{
		if (this == o0)
		{
			return true;
		}
		else
		{
			if (!(o0 instanceof UploadResult))
			{
				return false;
			}
			else
			{
				UploadResult result = (UploadResult) o0;
				if (!Intrinsics.areEqual(remotePath, result.remotePath))
				{
					return false;
				}
				else
				{
					return sizeBytes == result.sizeBytes;
				}
			}
		}
	}

	@Override
	public final int hashCode()
	{
		int ix = remotePath.hashCode();
		int ix2 = Long.hashCode(sizeBytes);
		return ix * 31 + ix2;
	}

	@Override
	public final String toString()
	{
		return "UploadResult(remotePath=" + remotePath + ", sizeBytes=" + sizeBytes + ")";
	}
}
