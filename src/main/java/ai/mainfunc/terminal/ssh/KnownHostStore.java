/*
 * Keeps one known-host entry per host and port in SharedPreferences as JSON and checks each newly
 * offered key against it. When nothing is stored, or overwrite is set, the offered key is encoded
 * and committed. When an entry exists, a differing algorithm or fingerprint raises
 * HostKeyMismatchException, while a match returns without writing, so the stored first-seen time
 * stays that of the first sighting.
 */
package ai.mainfunc.terminal.ssh;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.util.Locale;

import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;

import app.terminal.remote.HostKeyMismatchException;
import app.terminal.remote.KnownHostVerifierFactory;

public final class KnownHostStore {

    public final SharedPreferences prefs;
    public static final KnownHostVerifierFactory Companion = new KnownHostVerifierFactory();
    /**
     * Static, so lookups and writes from every store instance are serialized together, and the
     * read-compare-write sequence below cannot interleave.
     */
    public static final Object lock = new Object();
    public static volatile Function0 factory;

    public KnownHostStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // With overwrite set, the key is recorded without comparing it to a stored one.
    public final Object verifyAndRecord(String host, int port, KnownHost info, boolean overwrite) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "key");

        synchronized (lock) {
            Locale l = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(l, "ROOT");
            String lHost = host.toLowerCase(l);
            Intrinsics.checkNotNullExpressionValue(lHost, "toLowerCase(...)");
            // The host is lowercased under Locale.ROOT so case variants share one entry; for
            // example "Example.COM" on port 22 becomes the key "example.com:22".
            String cur_fp_key = lHost + ":" + port;

            String val = prefs.getString(cur_fp_key, null);
            KnownHost knownHost =
                val != null ? (KnownHost) Json.Default.decodeFromString(KnownHost.Companion.serializer(), val) : null;

            if (knownHost != null && !overwrite) {
                if(!Intrinsics.areEqual(knownHost.alg, info.alg)
                        || !Intrinsics.areEqual(knownHost.fingerprint, info.fingerprint)) {
                    // The exception carries the stored entry, the offered one and this store,
                    // handing the caller both keys together with the store that holds them.
                    throw new HostKeyMismatchException(
                        host,
                        port,
                        knownHost,
                        info,
                        this
                    );
                }
                // A matching key leaves the stored entry untouched, including its original
                // firstSeenMs.
                return Unit.INSTANCE;
            }

            String updatedHost = Json.Default.encodeToString(KnownHost.Companion.serializer(), info);
            // commit writes synchronously and returns false on failure, which becomes an
            // IOException so the key is not treated as recorded.
            if(!prefs.edit().putString(cur_fp_key, updatedHost).commit()) {
                throw new IOException("Cannot persist known host");
            }

            return Log.i(
                "Terminal.SSH",
                "known_host recorded host:" + cur_fp_key
            );
        }
    }
}
