/*
 * Receives a VPN interface's addresses, DNS servers, included and excluded routes, search domains
 * and MTU; establish() returns a ParcelFileDescriptor.
 */
package alronex;

import android.os.ParcelFileDescriptor;

public interface VPNServiceBuilder {
    void addAddress(String address, int prefix);
    void addDNSServer(String address);
    void addRoute(String route, int prefix);
    void excludeRoute(String route, int prefix);
    void addSearchDomain(String search);
    void setMTU(int mtu);
    ParcelFileDescriptor establish();
}
