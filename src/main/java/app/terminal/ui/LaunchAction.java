/*
 * Zero-argument action that launches a coroutine on the captured scope f$1, built from the
 * captured target f$2 and float f$3. Kind 0 launches a BounceOffsetCoroutine and every other kind
 * launches an E.U_2 block. invoke returns Unit at once, without waiting for the coroutine.
 */
package app.terminal.ui;

import G4.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int f$0;
    public final CoroutineScope f$1;
    public final W.d_2 f$2;
    public final float f$3;

    public LaunchAction(CoroutineScope coroutineScope, W.d_2 target, float f, int i) {
        this.f$0 = i;
        this.f$1 = coroutineScope;
        this.f$2 = target;
        this.f$3 = f;
    }

    @Override
    public final Object invoke() {
        switch (this.f$0) {
            case 0:
                BounceOffsetCoroutine bounceOffsetCoroutine = new BounceOffsetCoroutine(this.f$2, this.f$3, null);
                // Kind 0 casts the scope to L4.c_2 before launching, so its scope must be of that
                // type.
                BuildersKt.w((L4.c_2) this.f$1, null, null, bounceOffsetCoroutine, 3);
                break;
            default:
                E.U_2 block = new E.U_2(this.f$2, this.f$3, null);
                BuildersKt.w(this.f$1, null, null, block, 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
