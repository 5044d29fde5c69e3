/*
 * Immutable record of one transfer, upload or download, as held in the tracker's list. It stores
 * identity, session, host, names and paths, progress counters, timestamps and a DownloadStatus.
 * copy builds an updated instance and uses a bit mask to choose, field by field, between the
 * caller's value and the task's own. The identity fields, mimeType and createdAt always come from
 * the original. equals and hashCode cover all thirteen fields, so two snapshots that differ only
 * in updatedAt are unequal.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask
{
	/**
	 * Progress so far; resume uses it as the restart offset for uploads, and for downloads that
	 * have a location.
	 */
	public final long bytesTransferred;
	public final TransferDirection direction;
	/**
	 * Key used for lookups in the tracker's list and for the job that launch registers.
	 */
	public final long id;
	public final String remotePath;

	public final String fileName;
	public final String hostLabel;
	/**
	 * May be null; for uploads resume parses it as the source URI, and for downloads it decides
	 * whether progress is kept.
	 */
	public final String location;
	public final String mimeType;
	public final DownloadStatus state;
	public final long totalBytes;
	/**
	 * Replaced with the caller's value on every copy, while createdAt is carried over unchanged.
	 */
	public final long updatedAt;
	public final long createdAt;
	public final long sessionId;

	public DownloadTask(long id, long sessionId, String hostLabel, String fileName, String remotePath, String mimeType, long totalBytes, long bytesTransferred, String location, TransferDirection direction, long createdAt, long updatedAt, DownloadStatus state)
	{
		super();
		Intrinsics.checkNotNullParameter(hostLabel, "hostLabel");
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		Intrinsics.checkNotNullParameter(remotePath, "remotePath");

		Intrinsics.checkNotNullParameter(direction, "direction");

		this.id = id;
		this.sessionId = sessionId;
		this.hostLabel = hostLabel;
		this.fileName = fileName;
		this.remotePath = remotePath;
		this.mimeType = mimeType;
		this.totalBytes = totalBytes;
		this.bytesTransferred = bytesTransferred;
		this.location = location;
		this.direction = direction;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.state = state;
	}

	/**
	 * Copies the task; bits 0x40, 0x80, 0x100 and 0x1000 of the mask keep the
	 * task's own totalBytes, bytesTransferred, location and state.
	 */
	public static DownloadTask copy(DownloadTask task, long totalBytes, long bytesTransferred, String location, long updatedAt, DownloadStatus state, int mask)
	{
		// mimeType has no parameter and is always kept from the original task.
		String mimeType = task.mimeType;
		long newTotalBytes = (mask & 0x40) != 0 ? task.totalBytes : totalBytes;
		long newBytesTransferred = (mask & 0x80) != 0 ? task.bytesTransferred : bytesTransferred;
		String newLocation = (mask & 0x100) != 0 ? task.location : location;
		DownloadStatus newState;
		// With the 2047 mask that resume uses, bit 0x1000 is clear, so the state passed in wins.
		if ((mask & 0x1000) != 0)
		{
			newState = task.state;
		}
		else
		{
			newState = state;
		}
		// These checks repeat the constructor's and also cover newState, which the constructor
		// leaves unchecked.
		String hostLabel = task.hostLabel;
		Intrinsics.checkNotNullParameter(hostLabel, "hostLabel");
		String fileName = task.fileName;
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		String remotePath = task.remotePath;
		Intrinsics.checkNotNullParameter(remotePath, "remotePath");
		TransferDirection direction = task.direction;
		Intrinsics.checkNotNullParameter(direction, "direction");
		Intrinsics.checkNotNullParameter(newState, "state");
		// id, sessionId and createdAt are carried over, and updatedAt is always the caller's
		// value.
		return new DownloadTask(task.id, task.sessionId, hostLabel, fileName, remotePath, mimeType, newTotalBytes, newBytesTransferred, newLocation, direction, task.createdAt, updatedAt, newState);
	}

	public final long getBytesTransferred()
	{
		return bytesTransferred;
	}

	public final TransferDirection getDirection()
	{
		return direction;
	}

	public final String getRemotePath()
	{
		return remotePath;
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
			if (!(obj instanceof DownloadTask))
			{
				return false;
			}
			else
			{
				DownloadTask that = (DownloadTask) obj;
				if (id != that.id)
				{
					return false;
				}
				else
				{
					if (sessionId != that.sessionId)
					{
						return false;
					}
					else
					{
						if (!Intrinsics.areEqual(hostLabel, that.hostLabel))
						{
							return false;
						}
						else
						{
							if (!Intrinsics.areEqual(fileName, that.fileName))
							{
								return false;
							}
							else
							{
								if (!Intrinsics.areEqual(remotePath, that.remotePath))
								{
									return false;
								}
								else
								{
									if (!Intrinsics.areEqual(mimeType, that.mimeType))
									{
										return false;
									}
									else
									{
										if (totalBytes != that.totalBytes)
										{
											return false;
										}
										else
										{
											if (bytesTransferred != that.bytesTransferred)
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
													if (direction != that.direction)
													{
														return false;
													}
													else
													{
														if (createdAt != that.createdAt)
														{
															return false;
														}
														else
														{
															if (updatedAt != that.updatedAt)
															{
																return false;
															}
															else
															{
																// States compare by content, so two separate
																// PausedState objects with the same reason match
																// here.
																if (!Intrinsics.areEqual(state, that.state))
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
		int result = Long.hashCode(id);
		// Folds the fields in the same order as equals, multiplying by 31 at each step; a null
		// mimeType or location adds 0.
		int i0 = (((((((((((result * 31 + Long.hashCode(sessionId)) * 31
			+ hostLabel.hashCode()) * 31
			+ fileName.hashCode()) * 31
			+ remotePath.hashCode()) * 31
			+ (mimeType == null ? 0 : mimeType.hashCode())) * 31
			+ Long.hashCode(totalBytes)) * 31
			+ Long.hashCode(bytesTransferred)) * 31
			+ (location == null ? 0 : location.hashCode())) * 31
			+ direction.hashCode()) * 31
			+ Long.hashCode(createdAt)) * 31
			+ Long.hashCode(updatedAt)) * 31
			+ state.hashCode();
		return i0;
	}

	@Override
	public final String toString()
	{
		return "DownloadTask(id=" + id + ", sessionId=" + sessionId + ", hostLabel=" + hostLabel + ", fileName=" + fileName + ", remotePath=" + remotePath + ", mimeType=" + mimeType + ", totalBytes=" + totalBytes + ", bytesTransferred=" + bytesTransferred + ", location=" + location + ", direction=" + direction + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", state=" + state + ")";
	}
}
