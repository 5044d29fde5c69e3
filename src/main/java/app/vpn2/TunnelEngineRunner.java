/*
 * Runs the native tunnelling engine for one VPN session as a Function0. It reads the tunnel's file
 * descriptor, points the engine at a local SOCKS5 proxy, and stays inside
 * Tun2ProxyBridge.nativeRun until the engine returns. The return code goes into the shared
 * AtomicInteger. If the controller had not requested a stop, the exit is logged as unexpected and
 * a ReconnectCoroutine is launched on the controller's scope with this run's generation and code.
 */
package app.vpn2;

import ai.mainfunc.terminal.vpn.Tun2ProxyBridge;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import A1.RememberValue;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TunnelEngineRunner implements Function0 {
    public final VpnStartRequest config;
    public final AtomicInteger engineResult;
    public final int generation;
    public final PortForwarder tunnel;
    public final int socksPort;
    public final VpnController service;
    public final int dnsMode;

    public TunnelEngineRunner(VpnController vpnController, PortForwarder portForwarder, int i, int i2, VpnStartRequest vpnStartRequest, AtomicInteger atomicInteger, int i3) {
        this.service = vpnController;
        this.tunnel = portForwarder;
        this.socksPort = i;
        this.dnsMode = i2;
        this.config = vpnStartRequest;
        this.engineResult = atomicInteger;
        this.generation = i3;
    }

    @Override
    public final Object invoke() {
        VpnController vpnController = this.service;
        int fd = this.tunnel.getFileHandle().getFd();
        String proxyUrl = "socks5://127.0.0.1:" + this.socksPort;
        VpnStartRequest vpnStartRequest = this.config;
        this.service.getIoDispatcher().getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(proxyUrl, "proxyUrl");
        String dnsServer = vpnStartRequest.getDnsServer();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dnsServer, "dnsServer");
        // This is a synchronous call, so invoke reaches the next line only after the engine has
        // returned its exit code. DNS mode, DNS server and the session limit come from the fields
        // and the request.
        int nativeRun = Tun2ProxyBridge.INSTANCE.nativeRun(fd, proxyUrl, this.dnsMode, dnsServer, 1500, vpnStartRequest.getMaxSessions(), 3);
        // The code is stored before the stop check, so it is recorded whether the exit was
        // requested or not.
        this.engineResult.set(nativeRun);
        // After a requested stop the exit is expected and invoke simply returns Unit. Otherwise
        // the code and generation are logged and passed to the reconnect coroutine.
        if (!vpnController.getStopRequested().get()) {
            StringBuilder o = RememberValue.countMessage(nativeRun, "VPN engine exited unexpectedly code:", " generation:");
            o.append(this.generation);
            Log.e("Terminal.Vpn", o.toString());
            BuildersKt.launch(vpnController.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectCoroutine(vpnController, this.generation, nativeRun));
        }
        return Unit.INSTANCE;
    }
}
