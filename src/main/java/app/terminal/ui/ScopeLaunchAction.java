/*
 * Zero-argument action over a possibly null VpnController; an int set at construction picks the
 * work. Variant 0 asks the controller to stop. Any other value hands a new SessionCloseCoroutine
 * and the controller's scope to G4.F_2.w.
 */
package app.terminal.ui;

import app.vpn2.SessionCloseCoroutine;
import app.vpn2.VpnController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Действие над VpnController: вариант 0 вызывает requestStop(), остальные запускают SessionCloseCoroutine в его scope.
 */
public final class ScopeLaunchAction implements Function0<Object> {
    public final int variant;
    public final VpnController controller;

    public ScopeLaunchAction(VpnController vpnController, int i) {
        this.variant = i;
        this.controller = vpnController;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        VpnController vpnController = this.controller;
        // With a null controller, both branches do nothing and still return Unit.
        switch (i) {
            case 0:
                if (vpnController != null) {
                    vpnController.requestStop();
                }
                return Unit.INSTANCE;
            default:
                if (vpnController != null) {
                    G4.F_2.w(vpnController.scope, null, null, new SessionCloseCoroutine(vpnController, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
