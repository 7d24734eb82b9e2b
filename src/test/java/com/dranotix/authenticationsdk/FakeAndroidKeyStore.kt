/*
 * Registers an in-memory JCA provider named AndroidKeyStore. Code that asks for that key store, or
 * for its AES key generator or EC key pair generator, then gets these classes on the JVM. All
 * three share one map keyed by alias: the generators put what they make under the
 * KeyGenParameterSpec's alias, and Store reads and writes the same entries. install must run
 * before any such lookup. It also clears the map, because the provider is a single object whose
 * keys otherwise last across tests.
 */
package com.dranotix.authenticationsdk

import android.security.keystore.KeyGenParameterSpec
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test stand-in for the device's Android key store (the JVM has none): an in-memory "AndroidKeyStore"
 * provider with the key store, the AES key generator (encrypted preferences' master key) and the EC
 * key pair generator (device binding keys, each with a self-signed certificate as its chain). The app's
 * SecureKeyStore reads its AES key through getEntry.
 */
object FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory Android key store for tests") {
    /**
     * Each value is either a SecretKey or a KeyStore.PrivateKeyEntry holding the private key and
     * its certificate chain; every read in Store relies on that.
     */
    private val storedKeys = HashMap<String, Any>()

    init {
        // Maps service type and algorithm to class names, which the JCA builds by reflection. Each
        // class therefore keeps a public no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyPairGenerator.EC", EcGenerator::class.java.name)
    }

    /** Installs the provider once and empties the store. */
    fun install() {
        // A second install skips adding, because getProvider finds the earlier registration by
        // name. addProvider appends at the lowest preference, so AES or EC requests reach this
        // provider only when they name it; the JVM's own providers offer those algorithms first.
        if (Security.getProvider(name) == null) Security.addProvider(this)
        storedKeys.clear()
    }

    class Store : KeyStoreSpi() {
        /**
         * The protection parameter is ignored. A bare secret key is wrapped in a SecretKeyEntry, a
         * private key entry is returned as stored, and an unknown alias gives null.
         */
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            when (val entry = storedKeys[alias]) {
                is KeyStore.Entry -> entry
                is SecretKey -> KeyStore.SecretKeyEntry(entry)
                else -> null
            }

        /**
         * For a key pair entry only the private key is returned. A secret key is returned as it
         * is, and a missing alias gives null through the safe cast.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            when (val entry = storedKeys[alias]) {
                is KeyStore.PrivateKeyEntry -> entry.privateKey
                else -> entry as? Key
            }

        /**
         * Only key pair entries carry a chain; secret keys and unknown aliases give null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            (storedKeys[alias] as? KeyStore.PrivateKeyEntry)?.certificateChain

        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.firstOrNull()
        /**
         * Reports the current time for any stored alias, not the time it was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in storedKeys) Date() else null
        /**
         * A private key is wrapped with the given chain; any other key is stored bare and so reads
         * back as a secret entry.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            storedKeys[alias] = if (key is PrivateKey) KeyStore.PrivateKeyEntry(key, chain) else key
        }

        /**
         * Only key objects can be stored: raw key bytes and lone certificates throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            storedKeys.remove(alias)
        }

        /**
         * Enumerates a copy of the aliases, so changes to the map during iteration do not affect
         * it.
         */
        override fun engineAliases() = Collections.enumeration(storedKeys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in storedKeys
        override fun engineSize() = storedKeys.size
        /**
         * Every entry counts as a key entry, because nothing is stored as a certificate alone.
         */
        override fun engineIsKeyEntry(alias: String) = alias in storedKeys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        /**
         * Loading does nothing, so the KeyStore.load call the JCA requires before use succeeds and
         * leaves the map as it is.
         */
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other spec type fails with a ClassCastException.
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // KeyGenParameterSpec reports -1 when no size was set, and that falls back to 256
            // bits. So -1 gives a 32-byte key and 128 gives 16 bytes.
            val size = spec?.keySize?.takeIf { it > 0 } ?: 256
            val key = SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
            // Without a spec the key is returned but not stored, so the store cannot find it
            // later.
            spec?.let { storedKeys[it.keystoreAlias] = key }
            return key
        }
    }

    class EcGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            // The real key pair comes from the JDK's SunEC provider on secp256r1; the size and
            // curve in the requested spec are not read.
            val pair = KeyPairGenerator.getInstance("EC", "SunEC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            val name = X500Name("CN=device key")
            // Self-signed: the issuer and subject name are the same, the serial is 1, and the
            // certificate is signed with the pair's own private key. It is valid from now for
            // 86,400,000 ms, which is 24 hours.
            val certificate = JcaX509CertificateConverter().getCertificate(
                JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000), name, pair.public)
                    .build(JcaContentSignerBuilder("SHA256withECDSA").build(pair.private)),
            )
            // Stored as a private key entry with a one-certificate chain, so engineGetCertificate
            // returns this certificate.
            spec?.let { storedKeys[it.keystoreAlias] = KeyStore.PrivateKeyEntry(pair.private, arrayOf<Certificate>(certificate)) }
            return pair
        }
    }
}
