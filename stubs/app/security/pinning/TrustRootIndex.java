package app.security.pinning;

import java.security.cert.X509Certificate;

// Stands in for OkHttp's trust root index (okhttp3.internal.tls.TrustRootIndex) under the name
// the code uses: findIssuer is findByIssuerAndSignature.
public interface TrustRootIndex extends okhttp3.internal.tls.TrustRootIndex {

    X509Certificate findIssuer(X509Certificate cert);

    @Override
    default X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        return findIssuer(cert);
    }
}
