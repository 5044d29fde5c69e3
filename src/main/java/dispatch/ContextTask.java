/*
 * Kind 0 moves the work onto a new single-thread ThreadPoolExecutor as a kind 1 task, so the
 * profile write runs off the posting thread. Any other kind calls PausedInfo.writeProfile with the
 * context, a new Q.a_2 and PausedInfo.DIAGNOSTICS.
 */
package dispatch;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {
        public final Context context;
        public final int kind;

        public ContextTask(Context context, int kind) {
            this.kind = kind;
            this.context = context;
        }


        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    // Core size 0 and maximum 1 with an unbounded queue allow at most one worker,
                    // which ends once idle because keep-alive is zero.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                    threadPoolExecutor.execute(new ContextTask(context, 1));
                    break;
                default: {
                    Q.a_2 executor = new Q.a_2(1);
                    final B1.c_2 diagnostics = PausedInfo.DIAGNOSTICS;
                    PausedInfo.writeProfile(context, executor, diagnostics, false);
                    break;
                }
            }
        }
    }
