/*
 * Names every thread it creates gt-vpn-relay and marks it daemon, so these threads do not keep the
 * JVM running.
 */
package app.vpn2;

import java.util.concurrent.ThreadFactory;

public final class RelayThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "gt-vpn-relay");
        thread.setDaemon(true);
        return thread;
    }
}
