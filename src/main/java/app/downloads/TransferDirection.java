/*
 * Direction of a task; DownloadRunner.resume relies on Download being ordinal 0 and Upload ordinal
 * 1.
 */
package app.downloads;

public enum TransferDirection
{
	Download,
	Upload;

	private TransferDirection()
	{
	}
}
