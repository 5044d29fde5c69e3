/*
 * Suspend lambda of two arguments that re-encrypts one string for a VaultCoord from one
 * VaultSecret to another through VaultCrypto2.reencrypt. m copies the four captured values into a
 * fresh instance bound to the given continuation. e runs that copy with Unit, and p returns the
 * re-encrypted result.
 */
package app.vault.crypto;

public final class HostListFlow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final VaultCoord coord;

    public final VaultSecret fromSecret;

    public final VaultSecret toSecret;

    public final String text;

    public HostListFlow(String text, VaultCoord coord, VaultSecret fromSecret, VaultSecret toSecret, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.coord = coord;
        this.fromSecret = fromSecret;
        this.toSecret = toSecret;
    }

    @Override
    public final Object e(Object scope, Object completion) {
        return ((HostListFlow) m((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; only the captured fields and the new continuation carry
        // over.
        return new HostListFlow(this.text, this.coord, this.fromSecret, this.toSecret, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        VaultCrypto2 secretsCrypto = VaultCrypto2.INSTANCE;
        VaultCoord coord = this.coord;
        return VaultCrypto2.reencrypt(this.text, coord, this.fromSecret, this.toSecret);
    }
}
