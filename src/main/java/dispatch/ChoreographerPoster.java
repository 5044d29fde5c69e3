/*
 * Runs the given runnable once, at the next frame of the calling thread's Choreographer.
 */
package dispatch;

import android.view.Choreographer;

public abstract class ChoreographerPoster {
    public static void postOnFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameRunnable(runnable, 0));
    }
}
