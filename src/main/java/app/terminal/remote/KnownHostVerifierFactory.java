/*
 * Builds a KnownHostVerifier for a hostname. A SOCKS connection gets no store. Otherwise the store
 * comes from KnownHostStore.factory, and a missing factory raises an IOException that the method
 * does not declare.
 */
package app.terminal.remote;

import ai.mainfunc.terminal.ssh.KnownHostStore;
import ai.mainfunc.terminal.ssh.KnownHostVerifier;
import kotlin.jvm.functions.Function0;
import java.io.IOException;

public final class KnownHostVerifierFactory {

    // Connections through a SOCKS proxy are verified without the known-host store.
    public static KnownHostVerifier createHostKeyVerifier(String hostname, boolean isSocks) {
        KnownHostStore hostKeyStore;
        if (isSocks){
            hostKeyStore = null;
        }else{
            Function0 factory = KnownHostStore.factory;
            if (factory == null) {
                // sneakyThrow lets this checked IOException escape a method with no throws clause,
                // so callers receive it as is, not wrapped.
                throw sneakyThrow(new IOException("Known-host storage unavailable"));
            }
            // A new store is requested from the factory on each call.
            hostKeyStore = (KnownHostStore) factory.invoke();
        }

        return new KnownHostVerifier(
                hostKeyStore,
                hostname
        );
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
