/*
 * Single-argument callback whose kind selects one of two uses. Kind 0 yields a RequestDisposer for
 * the target PreviewStore and requestId; any other kind fails the target SftpSession's request
 * with the given reason.
 */
package terminal.keys;

import app.terminal2.SftpSession;

public final class EffectHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final long requestId;

    public EffectHandler(int kind, long requestId, Object target) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object f(Object argument) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires a non-null v0.F_2 receiver; the returned RequestDisposer does
                // its cleanup later, not during this call.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((v0.F_2) argument, "$this$DisposableEffect");
                return new RequestDisposer((PreviewStore) this.target, this.requestId);
            default:
                String reason = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
                ((SftpSession) this.target).failSession(this.requestId, reason, null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
