/*
 * Immutable description of an upload before it runs: the source URI, its display name and MIME
 * type, the target directory and the full remote path. Equality compares all five fields, and
 * hashing combines them in the same order.
 */
package app.downloads;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class PlannedUpload
{
	public final String directory;
	public final String displayName;
	public final String mimeType;
	/**
	 * Full destination path, kept separately from directory.
	 */
	public final String remotePath;
	public final Uri sourceUri;

	public PlannedUpload(Uri sourceUri, String displayName, String mimeType, String directory, String remotePath)
	{
		super();
		// Only remotePath is checked for null; the other values are stored as given.
		Intrinsics.checkNotNullParameter(remotePath, "remotePath");
		this.sourceUri = sourceUri;
		this.displayName = displayName;
		this.mimeType = mimeType;
		this.directory = directory;
		this.remotePath = remotePath;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public final String getMimeType()
	{
		return mimeType;
	}

	@Override
	public final boolean equals(Object obj0)
	{
		if (this == obj0)
		{
			return true;
		}
		else
		{
			if (!(obj0 instanceof PlannedUpload))
			{
				return false;
			}
			else
			{
				PlannedUpload other = (PlannedUpload) obj0;
				if (!Intrinsics.areEqual(sourceUri, other.sourceUri))
				{
					return false;
				}
				else
				{
					if (!Intrinsics.areEqual(displayName, other.displayName))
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
							if (!Intrinsics.areEqual(directory, other.directory))
							{
								return false;
							}
							else
							{
								if (!Intrinsics.areEqual(remotePath, other.remotePath))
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
		}
	}

	@Override
	public final int hashCode()
	{
		int result = sourceUri.hashCode();
		// Multiplies the running hash by 31 before each field is added, so the same values in a
		// different field order give a different hash.
		int ix = result * 31 + displayName.hashCode();
		int i0 = ix * 31;
		String mime = mimeType;
		// A null mimeType adds 0 at this step.
		return ((i0 + (mime != null ? mime.hashCode() : 0)) * 31
			+ directory.hashCode()) * 31
			+ remotePath.hashCode();
	}

	@Override
	public final String toString()
	{
		// The directory field is printed under the label dir.
		return "PlannedUpload(sourceUri=" + sourceUri + ", displayName=" + displayName + ", mimeType=" + mimeType + ", dir=" + directory + ", remotePath=" + remotePath + ")";
	}
}
