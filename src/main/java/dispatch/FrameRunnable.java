/*
 * Adapts a Runnable to a Choreographer frame callback. doFrame ignores the frame time and runs the
 * runnable whatever the kind, because both branches do the same thing.
 */
package dispatch;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {
        public final Runnable runnable;
        public final int kind;

        public FrameRunnable(Runnable runnable, int kind) {
            this.kind = kind;
            this.runnable = runnable;
        }

        @Override
        public final void doFrame(long j) {
            switch (kind) {
                case 0:
                    runnable.run();
                    break;
                default:
                    runnable.run();
                    break;
            }
        }
    }
