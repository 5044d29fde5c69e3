/*
 * Indexes CA certificates by subject name so that the issuer of a given certificate can be found.
 * The constructor groups the certificates into issuerIndex. findByIssuerAndSignature looks up the
 * certificate's issuer name there and returns the first candidate whose public key verifies the
 * certificate's signature. Equality and hash depend only on issuerIndex.
 */
package tls;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertChainIndex implements TrustRootIndex {
    /**
     * Maps each subject X500Principal to a LinkedHashSet of the CA certificates with that subject,
     * kept in constructor argument order.
     */
    public final LinkedHashMap issuerIndex;

    public CertChainIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            i++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object linkedHashSet = linkedHashMap.get(subjectX500Principal);
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
            }
            ((Set) linkedHashSet).add(caCert);
        }
        this.issuerIndex = linkedHashMap;
    }

    /** Returns the CA certificate whose key verifies [cert]'s signature, or null if none does. */
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // An issuer name with no entry returns null without trying any signature.
        Set set = (Set) this.issuerIndex.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        // Candidates are tried in insertion order, so when two CAs with the same subject both
        // verify, the one passed to the constructor first wins.
        for (Object candidate : set) {
            X509Certificate caCert = (X509Certificate) candidate;
            try {
                // Any Exception from verify is caught, not only a bad signature, so a candidate
                // whose check cannot be run is passed over the same way.
                cert.verify(caCert.getPublicKey());
                return caCert;
            } catch (Exception e) {
                // Not signed by this CA; try the next one.
            }
        }
        return null;
    }

    public final boolean equals(Object other) {
        return other == this || ((other instanceof CertChainIndex) && Intrinsics.areEqual(((CertChainIndex) other).issuerIndex, this.issuerIndex));
    }

    public final int hashCode() {
        return this.issuerIndex.hashCode();
    }
}
