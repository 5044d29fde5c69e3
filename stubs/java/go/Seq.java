// Stand-in for gomobile's go.Seq (the reference tracker between Java proxies and Go objects in
// libgojni, not served): it counts the Java-side references of the proxies the app holds.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Integer> refs = new HashMap<>();

    private Seq() {
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        refs.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        refs.merge(refnum, 1, Integer::sum);
    }
}
