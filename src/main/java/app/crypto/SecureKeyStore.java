/*
 * Prepares the pieces for AES/GCM encryption backed by the Android keystore: a private preferences
 * file, a key alias derived from the configured environment, a cipher instance and a loaded
 * keystore. getOrCreateSecretKey returns the key stored under that alias and generates one the
 * first time.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.jvm.internal.Intrinsics;

import config.AppConfigProvider;

/**
 * Holds the AES/GCM key of the given configuration in the Android keystore.
 */
public final class SecureKeyStore {

    public final SharedPreferences preferences;
    public final String keyAlias;
    public final String provider;
    public final Cipher cipher;
    public final KeyStore keyStore;

    /**
     * Any failure, checked or not, is rethrown unchanged through sneakyThrow. Construction either
     * completes with every field set or throws the original exception.
     */
    public SecureKeyStore(final AppConfigProvider appConfiguration, final Context context) {
        try {
            preferences = context.getSharedPreferences("crypto", Context.MODE_PRIVATE);
            // Each environment gets its own alias, so keys for different environments stay
            // separate.
            keyAlias = "ping_sba_" + appConfiguration.environment.name();
            provider = "AndroidKeyStore";
            cipher = Cipher.getInstance("AES/GCM/NoPadding");

            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded, here with a null parameter, before entries can
            // be read.
            store.load(null);
            keyStore = store;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final SecretKey getOrCreateSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException {
        SecretKey key;
        String alias = this.keyAlias;
        KeyStore.Entry k = keyStore.getEntry(alias, null);
        // A new key is generated when no entry exists, the entry is not a secret-key entry, or it
        // holds no key. Purposes 1 | 2 are encrypt and decrypt in KeyProperties. The
        // AndroidKeyStore provider keeps the generated key under the alias, so later calls find
        // it.
        if ((k instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) k : null) == null || (key = ((KeyStore.SecretKeyEntry) k).getSecretKey()) == null) {
            KeyGenerator kg = javax.crypto.KeyGenerator.getInstance("AES", this.provider);
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, 1 | 2).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build();
            kg.init(spec);
            key = kg.generateKey();
            Intrinsics.checkNotNullExpressionValue(key, "generateKey(...)");
        }
        return key;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the throwable leaves as it is and the declared
        // RuntimeException is never returned. Callers write throw sneakyThrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
