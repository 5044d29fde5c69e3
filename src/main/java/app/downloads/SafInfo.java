/*
 * Name and size of a picked document, as HostUtils.queryFileInfo returns them. UploadStarter
 * sanitizes the name for the remote file and treats a size of zero or less as unknown. Equality
 * and hashing use both fields.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class SafInfo
{
	public final String displayName;
	public final long size;

	public SafInfo(String displayName, long size)
	{
		super();
		this.displayName = displayName;
		this.size = size;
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
			if (!(o0 instanceof SafInfo))
			{
				return false;
			}
			else
			{
				SafInfo other = (SafInfo) o0;
				if (!Intrinsics.areEqual(displayName, other.displayName))
				{
					return false;
				}
				else
				{
					return size == other.size;
				}
			}
		}
	}

	@Override
	public final int hashCode()
	{
		int ix = displayName.hashCode();
		int ix2 = Long.hashCode(size);
		return ix * 31 + ix2;
	}

	@Override
	public final String toString()
	{
		return "SafInfo(displayName=" + displayName + ", size=" + size + ")";
	}
}
