/*
 * Runs as a callback whose behaviour depends on which constructor made it. The first mode removes
 * a finished job from a TransferTracker's jobs, passing both the id and the job. The second mode
 * takes a disconnect reason for a TerminalSession and fails the session only if a dial had
 * succeeded. The shared fields hold different types in each mode, so invoke casts them according
 * to kind.
 */
package app.downloads;

import android.util.Log;
import app.terminal2.TerminalSession;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupCallback implements Function1
{
	/**
	 * 0 selects the job-removal branch in invoke and 1 the disconnect branch; self and
	 * onDisconnect are cast to match.
	 */
	public final int kind;
	public final Object self;
	public final long sessionId;
	public final Object onDisconnect;

	public CleanupCallback(TransferTracker self, long id, G4.v0_2 runnerJob)
	{
		this.kind = 0;
		this.self = self;
		this.sessionId = id;
		this.onDisconnect = runnerJob;
	}

	public CleanupCallback(AtomicBoolean dialed, TerminalSession session, long id)
	{
		this.kind = 1;
		this.self = dialed;
		this.onDisconnect = session;
		this.sessionId = id;
	}

	@Override
	public final Object invoke(Object p1)
	{
		switch (kind)
		{
			case 0:
			{
				((TransferTracker) self).jobs.remove(Long.valueOf(sessionId), (G4.v0_2) onDisconnect);
				return Unit.INSTANCE;
			}

			default:
			{
				String disconnectReason = (String) p1;
				Intrinsics.checkNotNullParameter(disconnectReason, "reason");
				boolean dialed = ((AtomicBoolean) self).get();
				TerminalSession session = (TerminalSession) onDisconnect;
				// A false flag means the disconnect came from an attempt that never connected, so
				// it is only logged.
				if (dialed)
				{
					session.fail(sessionId, disconnectReason, null);
				}
				else
				{
					Log.i("Terminal.Sessions", "Disconnect from a failed dial attempt ignored id:" + session.id + " reason:" + disconnectReason);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
