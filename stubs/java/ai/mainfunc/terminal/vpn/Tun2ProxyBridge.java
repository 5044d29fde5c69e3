package ai.mainfunc.terminal.vpn;

/**
 * Stand-in for the tun2proxy engine (the native libgt_tun2proxy behind the app's JNI bridge
 * src/main/java/ai/mainfunc/terminal/vpn/Tun2ProxyBridge.java), which can't be had here. It has the
 * bridge's members the app calls. It moves no packets: nativeRun holds the TUN device's fd until
 * nativeStop is called and then returns 0; nothing is read from the TUN device or sent to the SOCKS
 * proxy, so the VPN's traffic counters (kept by the SOCKS bridge) show only traffic that really went
 * through that proxy. Like the engine, it runs one instance at a time: a second nativeRun returns -1
 * at once, and nativeStop returns -1 when nothing runs.
 */
public final class Tun2ProxyBridge {
    public static final Tun2ProxyBridge INSTANCE = new Tun2ProxyBridge();

    private final Object lock = new Object();
    private boolean running;
    private boolean stopRequested;

    private Tun2ProxyBridge() {
    }

    public final int nativeRun(int tunFd, String proxyUrl, int dnsMode, String dnsServer, int mtu, int maxSessions, int verbosity) {
        synchronized (lock) {
            if (running) {
                return -1;
            }
            running = true;
            stopRequested = false;
            try {
                while (!stopRequested) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                running = false;
            }
            return 0;
        }
    }

    public final int nativeStop() {
        synchronized (lock) {
            if (!running) {
                return -1;
            }
            stopRequested = true;
            lock.notifyAll();
            return 0;
        }
    }
}
