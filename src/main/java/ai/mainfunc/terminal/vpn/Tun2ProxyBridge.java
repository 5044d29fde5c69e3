/*
 * Singleton whose static initializer loads the gt_tun2proxy native library, forwarding run and
 * stop calls to native code.
 */
package ai.mainfunc.terminal.vpn;

public final class Tun2ProxyBridge {
    public static final Tun2ProxyBridge INSTANCE = new Tun2ProxyBridge();

    static {
        System.loadLibrary("gt_tun2proxy");
    }

    public final native int nativeRun(int tunFd, String proxyHost, int proxyPort, String logLevel, int mtu, int dnsPort, int udpTimeoutSeconds);

    public final native int nativeStop();
}
