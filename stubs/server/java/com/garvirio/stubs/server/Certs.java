/*
 * STUB (test support, not app code): the local certificate authority of the replacement servers.
 * It keeps an RSA CA, writes it into the trust store the test JVM is pointed at, and signs one leaf
 * certificate per host asked in a CONNECT, so that TLS ends at the local stub. Pure JDK, with the
 * JDK's own providers named: under Robolectric, Conscrypt (which can't serve a TLS socket layered on
 * an accepted one) and BouncyCastle come first. It never prints a host.
 */
package com.garvirio.stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.security.auth.x500.X500Principal;

final class Certs {
    static final char[] PW = "changeit".toCharArray();
    private static final HexFormat HEX = HexFormat.of();
    private static final byte[] SHA256_RSA = HEX.parseHex("300d06092a864886f70d01010b0500");
    private static final byte[] OID_SAN = HEX.parseHex("0603551d11"), OID_BC = HEX.parseHex("0603551d13");

    private PrivateKey caKey;
    private X509Certificate caCert;
    private KeyPair leafKeys;
    private final Map<String, SSLSocketFactory> byHost = new ConcurrentHashMap<>();

    /**
     * Reuses the CA kept beside the trust store (a file "<trust store>.ca.p12") when there is one,
     * so that a trust store already loaded by this or another JVM stays valid; else makes a new CA.
     */
    Certs(Path trustStore) throws Exception {
        Path ts = trustStore.toAbsolutePath(), caFile = ts.resolveSibling(ts.getFileName() + ".ca.p12");
        withJdkProviders(() -> {
            KeyStore ca = KeyStore.getInstance("PKCS12", "SUN");
            if (Files.isRegularFile(caFile)) {
                try (InputStream in = Files.newInputStream(caFile)) { ca.load(in, PW); }
            }
            if (!Files.isRegularFile(caFile) || !"RSA".equals(ca.getKey("ca", PW).getAlgorithm())) {
                KeyPair keys = rsa();
                X500Principal name = new X500Principal("CN=Local Stub Test CA");
                byte[] basicConstraintsCa = seq(OID_BC, tlv(1, new byte[]{-1}), tlv(4, seq(tlv(1, new byte[]{-1}))));
                ca.load(null, null);
                ca.setKeyEntry("ca", keys.getPrivate(), PW,
                        new Certificate[]{sign(name, name, keys.getPublic(), keys.getPrivate(), 3650, basicConstraintsCa)});
                Files.createDirectories(ts.getParent());
                try (OutputStream o = Files.newOutputStream(caFile)) { ca.store(o, PW); }
            }
            caKey = (PrivateKey) ca.getKey("ca", PW);
            caCert = (X509Certificate) ca.getCertificate("ca");
            leafKeys = rsa();
            writeTrustStore(ts, caCert.getEncoded());
            // The JDK's TLS classes set themselves up once per JVM, asking the first provider for curves.
            SSLEngine warmUp = context(null).createSSLEngine();
            warmUp.getSession();
            return null;
        });
    }

    /** The CA certificate, DER in Base64 (public). */
    String caDer() {
        try {
            return Base64.getEncoder().encodeToString(caCert.getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getClass().getName());
        }
    }

    /** The trust store the JVM is pointed at: the CA certificate alone (rewritten only when it differs). */
    static void writeTrustStore(Path trustStore, byte[] caDer) throws Exception {
        Path file = trustStore.toAbsolutePath();
        withJdkProviders(() -> {
            if (Files.isRegularFile(file)) {
                KeyStore old = KeyStore.getInstance("PKCS12", "SUN");
                try (InputStream in = Files.newInputStream(file)) { old.load(in, PW); }
                Certificate c = old.getCertificate("stub-ca");
                if (c != null && Arrays.equals(c.getEncoded(), caDer)) return null;
            }
            KeyStore ts = KeyStore.getInstance("PKCS12", "SUN");
            ts.load(null, null);
            ts.setCertificateEntry("stub-ca", CertificateFactory.getInstance("X.509", "SUN")
                    .generateCertificate(new ByteArrayInputStream(caDer)));
            Files.createDirectories(file.getParent());
            Path tmp = Files.createTempFile(file.getParent(), "stub-truststore", ".tmp");
            try (OutputStream o = Files.newOutputStream(tmp)) { ts.store(o, PW); }
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return null;
        });
    }

    /** Server-side TLS for one host: a leaf certificate with that host as its subject alternative name. */
    SSLSocketFactory tlsFor(String host) {
        return byHost.computeIfAbsent(host, h -> {
            try {
                X509Certificate leaf = sign(new X500Principal("CN=stub"), caCert.getSubjectX500Principal(),
                        leafKeys.getPublic(), caKey, 30, seq(OID_SAN, tlv(4, seq(san(h)))));
                return context(new LeafKeyManager(leafKeys.getPrivate(), new X509Certificate[]{leaf, caCert})).getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException("certificate failed: " + e.getClass().getName());
            }
        });
    }

    /** The JDK's TLS, no trust managers (the server asks no client certificate). */
    private static SSLContext context(KeyManager km) throws GeneralSecurityException {
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(km == null ? null : new KeyManager[]{km}, new TrustManager[0], null);
        return ctx;
    }

    /** Runs the task with the providers placed before the JDK's own set aside (used at start only). */
    private static synchronized <T> T withJdkProviders(Callable<T> task) throws Exception {
        List<Provider> ahead = new ArrayList<>();
        for (Provider p : Security.getProviders()) {
            if (p.getName().equals("SUN")) break;
            ahead.add(p);
        }
        for (Provider p : ahead) Security.removeProvider(p.getName());
        try {
            return task.call();
        } finally {
            for (int i = 0; i < ahead.size(); i++) Security.insertProviderAt(ahead.get(i), i + 1);
        }
    }

    /** GeneralName: iPAddress for a literal (no lookup happens for one), else dNSName. */
    private static byte[] san(String host) throws Exception {
        return host.indexOf(':') >= 0 || host.matches("[0-9.]+")
                ? tlv(0x87, InetAddress.getByName(host).getAddress())
                : tlv(0x82, host.getBytes(StandardCharsets.US_ASCII));
    }

    /** X.509 v3 certificate in DER, signed with SHA256withRSA. */
    private static X509Certificate sign(X500Principal subject, X500Principal issuer, PublicKey pub, PrivateKey signer,
                                        int days, byte[] extension) throws GeneralSecurityException {
        Instant now = Instant.now();
        byte[] tbs = seq(tlv(0xA0, tlv(2, new byte[]{2})),
                tlv(2, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                SHA256_RSA, issuer.getEncoded(),
                seq(utc(now.minus(Duration.ofDays(1))), utc(now.plus(Duration.ofDays(days)))),
                subject.getEncoded(), pub.getEncoded(), tlv(0xA3, seq(extension)));
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(signer);
        s.update(tbs);
        byte[] sig = s.sign(), bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new ByteArrayInputStream(seq(tbs, SHA256_RSA, tlv(3, bits))));
    }

    private static byte[] utc(Instant t) {
        return tlv(0x17, DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'").withZone(ZoneOffset.UTC).format(t)
                .getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] seq(byte[]... parts) { return tlv(0x30, parts); }

    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (byte[] p : parts) body.writeBytes(p);
        int n = body.size();
        out.write(tag);
        if (n >= 0x100) { out.write(0x82); out.write(n >> 8); } else if (n >= 0x80) out.write(0x81);
        out.write(n);
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static KeyPair rsa() throws GeneralSecurityException {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    /** Serves the one leaf key and chain, whatever is asked (no key store, so no cipher is needed). */
    private static final class LeafKeyManager extends X509ExtendedKeyManager {
        private final PrivateKey key;
        private final X509Certificate[] chain;

        LeafKeyManager(PrivateKey key, X509Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }

        @Override public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) { return alias(keyType); }
        @Override public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) { return alias(keyType); }
        @Override public String[] getServerAliases(String keyType, Principal[] issuers) { return new String[]{"leaf"}; }
        @Override public String[] getClientAliases(String keyType, Principal[] issuers) { return null; }
        @Override public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) { return null; }
        @Override public X509Certificate[] getCertificateChain(String alias) { return chain; }
        @Override public PrivateKey getPrivateKey(String alias) { return key; }

        private static String alias(String keyType) { return "RSA".equals(keyType) ? "leaf" : null; }
    }
}
