/*
 * CancellationException for transfers stopped by the user; STOPPED is one shared instance carrying
 * the message "Stopped by user".
 */
package app.downloads;

import java.util.concurrent.CancellationException;

public final class UserStoppedException extends CancellationException
{
	public static final UserStoppedException STOPPED;
	static
	{
		UserStoppedException UserStoppedException2 = new UserStoppedException("Stopped by user");
		STOPPED = UserStoppedException2;
	}

	public UserStoppedException(String str)
	{
		super(str);
	}
}
