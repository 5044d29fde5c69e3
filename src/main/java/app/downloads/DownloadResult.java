/*
 * Immutable value describing a finished download: the file name, where it was stored, its MIME
 * type and its size. Equality and hashing compare all four fields, and location is the only one
 * allowed to be null.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadResult
{
	public final String fileName;
	public final String location;
	public final String mimeType;
	public final long sizeBytes;

	public DownloadResult(String fileName, String location, String mimeType, long sizeBytes)
	{
		super();
		// fileName and mimeType must be non-null; location is not checked and may be null.
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		Intrinsics.checkNotNullParameter(mimeType, "mimeType");
		this.fileName = fileName;
		this.location = location;
		this.mimeType = mimeType;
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
			if (!(o0 instanceof DownloadResult))
			{
				return false;
			}
			else
			{
				DownloadResult other = (DownloadResult) o0;
				if (!Intrinsics.areEqual(fileName, other.fileName))
				{
					return false;
				}
				else
				{
					if (!Intrinsics.areEqual(location, other.location))
					{
						return false;
					}
					else
					{
						if (!Intrinsics.areEqual(mimeType, other.mimeType))
						{
							return false;
						}
						else
						{
							return sizeBytes == other.sizeBytes;
						}
					}
				}
			}
		}
	}

	@Override
	public final int hashCode()
	{
		int ix = fileName.hashCode();
		String loc = location;
		// Multiplies by 31 between fields in the same order as equals; a null location adds 0, so
		// two results with null locations hash alike and compare equal.
		return ((ix * 31 + (loc != null ? loc.hashCode() : 0)) * 31
			+ mimeType.hashCode()) * 31
			+ Long.hashCode(sizeBytes);
	}

	@Override
	public final String toString()
	{
		return "DownloadResult(fileName=" + fileName + ", location=" + location + ", mimeType=" + mimeType + ", sizeBytes=" + sizeBytes + ")";
	}
}
