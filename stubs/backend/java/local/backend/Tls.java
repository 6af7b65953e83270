// Part of the stand-in for the app's backend (see BackendServer): the TLS identity of the sign-in
// server, whose client accepts HTTPS only. One key and self-signed certificate for 127.0.0.1 are
// made per process; a client trusts them through trustStore().
package local.backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    static final String HOST = "127.0.0.1";
    private static final char[] PASSWORD = "backend".toCharArray();
    private static final byte[] SHA256_WITH_RSA = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final byte[] COMMON_NAME = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final byte[] SUBJECT_ALT_NAME = {0x06, 0x03, 0x55, 0x1d, 0x11};
    private static Tls sInstance;

    private final KeyPair mKeys;
    private final X509Certificate mCertificate;

    private Tls() throws GeneralSecurityException, IOException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        mKeys = generator.generateKeyPair();
        byte[] algorithm = der(0x30, SHA256_WITH_RSA, der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, COMMON_NAME, der(0x0c, HOST.getBytes(StandardCharsets.US_ASCII)))));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, time(now - 86_400_000L), time(now + 365 * 86_400_000L));
        byte[] ip = der(0x87, new byte[]{127, 0, 0, 1});
        byte[] extensions = der(0xa3, der(0x30, der(0x30, SUBJECT_ALT_NAME, der(0x04, der(0x30, ip)))));
        byte[] tbs = der(0x30, der(0xa0, der(0x02, new byte[]{2})), der(0x02, BigInteger.valueOf(now).toByteArray()),
                algorithm, name, validity, name, mKeys.getPublic().getEncoded(), extensions);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(mKeys.getPrivate());
        signature.update(tbs);
        byte[] bits = signature.sign();
        byte[] bitString = new byte[bits.length + 1];
        System.arraycopy(bits, 0, bitString, 1, bits.length);
        byte[] certificate = der(0x30, tbs, algorithm, der(0x03, bitString));
        mCertificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate));
    }

    static synchronized Tls get() throws GeneralSecurityException, IOException {
        if (sInstance == null) {
            sInstance = new Tls();
        }
        return sInstance;
    }

    /**
     * The server side: Conscrypt's TLS when it is on the class path (under Robolectric, which puts
     * Conscrypt first among the providers, the JDK's own TLS fails), else the JDK's.
     */
    SSLContext serverContext() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", mKeys.getPrivate(), PASSWORD, new X509Certificate[]{mCertificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS",
                    (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null));
        } catch (ReflectiveOperationException e) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Writes a PKCS12 trust store holding the certificate (password "backend").
     */
    void writeTrustStore(Path file) throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend", mCertificate);
        try (OutputStream out = Files.newOutputStream(file)) {
            store.store(out, PASSWORD);
        }
    }

    private static byte[] time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * A DER element: the tag, the length and the parts one after the other.
     */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.writeBytes(part);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] size = BigInteger.valueOf(length).toByteArray();
            int skip = size[0] == 0 ? 1 : 0;
            out.write(0x80 | (size.length - skip));
            out.write(size, skip, size.length - skip);
        }
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }
}
