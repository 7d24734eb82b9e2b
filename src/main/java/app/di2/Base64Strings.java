/*
 * Holds the Koin module built from AppModule and the decode2 helper that the stored-string
 * suppliers in app.di2 call.
 */
package app.di2;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleDSLKt;

import java.nio.charset.Charset;
import java.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class Base64Strings {

    /**
     * createdAtStart is false, so no singleton in this module is built eagerly when the module
     * loads.
     */
    public static final Module module = ModuleDSLKt.module(false, AppModule.INSTANCE);

    // Base64-decodes the value and strips the fixed prefix every stored value carries.
    public static final String decode2(final String string) {
        byte[] decodedBytes = Base64.getDecoder().decode(string);
        Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(...)");
        final Charset charset = Charsets.UTF_8;
        // Decoded text that lacks the prefix comes back unchanged, since removePrefix strips only
        // a leading match.
        return StringsKt.removePrefix(new String(decodedBytes, charset), "KwtKuMzQl1n12cP2Aq");
    }
}
