/*
 * reconfigureVPN, supportsSplitDNS, up and close are native methods invoked on the object that
 * refnum identifies. Both constructors register this instance through Seq.trackGoRef: one adopts a
 * refnum supplied by the caller, the other gets a new one from the native __New.
 */
package alronex;

import go.Seq;

import java.util.Arrays;

// Java proxy for a Go-side VPNFacade object.
public final class VPNFacade implements go.Seq.Proxy {
    private final int refnum;
    
    static { Alronex.touch(); }
    
    public VPNFacade(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public VPNFacade() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Calls Seq.incGoRef for this instance before returning refnum to the caller.
     */
    @Override public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof VPNFacade)) { return false; }
        VPNFacade that = (VPNFacade)o;
        return true;
    }
    @Override public int hashCode() { return Arrays.hashCode(new Object[] {}); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VPNFacade").append("{");
        return b.append("}").toString();
    }
    
    public native void reconfigureVPN();
    
    public native boolean supportsSplitDNS();
    
    public native void up();
    
    public native void close();
    
}
