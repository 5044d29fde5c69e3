/*
 * Java handle for a native VpnService object, identified only by refnum and exposing no operations
 * of its own. One constructor adopts an existing refnum, the other obtains one from __New; both
 * register the handle via Seq.trackGoRef, and incRefnum calls Seq.incGoRef before returning
 * refnum.
 */
package alronex;

import go.Seq;

import java.util.Arrays;

public final class VpnService implements go.Seq.Proxy {
    private final int refnum;
    
    static { Alronex.touch(); }
    
    public VpnService(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public VpnService() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof VpnService)) { return false; }
        VpnService that = (VpnService)o;
        return true;
    }
    @Override public int hashCode() { return Arrays.hashCode(new Object[] {}); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VpnService").append("{");
        return b.append("}").toString();
    }
    
}
