/*
 * Groups CA certificates by subject name and, given a certificate, finds which of them signed it.
 * The constructor fills the map once. findIssuer looks up the certificate's issuer name, then
 * tries each CA under that name in insertion order and returns the first whose public key verifies
 * the signature, or null if none does. Equality and hash code follow the map.
 */
package app.security.pinning;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * A {@link TrustRootIndex} that indexes CA certificates by their subject X500Principal
 * to find the trusted issuer of an X.509 certificate.
 */
public final class CertificateIssuerIndex implements TrustRootIndex {

 public final LinkedHashMap<X500Principal, Set<X509Certificate>> certificatesByIssuer;

 public CertificateIssuerIndex(X509Certificate... caCerts) {
  LinkedHashMap certificatesByIssuer = new LinkedHashMap();
  for (X509Certificate caCert : caCerts) {
   X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
   // CAs that share a subject go into one set in argument order; equal certificates are stored
   // only once.
   Object object = certificatesByIssuer.get(subjectX500Principal);
   if (object == null) {
    object = new LinkedHashSet();
    certificatesByIssuer.put(subjectX500Principal, object);
   }
   ((Set) object).add(caCert);
  }
  this.certificatesByIssuer = certificatesByIssuer;
 }

 @Override
 public final X509Certificate findIssuer(X509Certificate cert) {
  X500Principal issuerX500Principal = cert.getIssuerX500Principal();
  Set<X509Certificate> iterable = this.certificatesByIssuer.get(issuerX500Principal);
  if (iterable == null) {
   return null;
  }
  // First candidate whose public key verifies the certificate's signature
  for (X509Certificate candidate : iterable) {
   // verify throws on a mismatched signature or an unusable key; any exception moves on to the
   // next candidate.
   try {
    cert.verify(candidate.getPublicKey());
    return candidate;
   } catch (Exception e) {
    // Not signed by this candidate
   }
  }
  return null;
 }

 @Override
 public final boolean equals(Object object) {
  return object == this || object instanceof CertificateIssuerIndex && Objects.equals(((CertificateIssuerIndex) object).certificatesByIssuer, this.certificatesByIssuer);
 }

 @Override
 public final int hashCode() {
  return this.certificatesByIssuer.hashCode();
 }
}
