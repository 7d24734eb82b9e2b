/*
 * Static helpers for small one-step jobs: string concatenation through StringBuilder, hash mixing
 * with an offset and a multiplier, rounding a scaled float sum, reading JSON, writing a Parcel
 * header, and registering wrapped bean definitions on a Koin module. The methods share no state
 * and can be called in any order. Several of them append to a builder that the caller passes in,
 * so that builder keeps the added text after the call returns.
 */
package app.helpers;

import app.di.modules.BeanDefinition;

import android.net.Uri;
import android.os.Parcel;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import factories.ContextWrapper2;
import factories.ResponseWrapper;

import com.salesforce.marketingcloud.internal.o;

import keys.ObjectKey;

import documents.ParsedDocument;

import registry.KoinModule;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import checks.Checks;

public abstract class StringUtil {
    public static int roundScaledSum(float first, float second, float scale) {
        // The two floats are summed before scaling, and Math.round(float) then gives an int. For
        // example, 1.2 + 0.3 = 1.5, and a scale of 3 gives 4.5, which rounds to 5.
        return Math.round((first + second) * scale);
    }

    public static int sumOfFour(int first, int second, int third, int fourth) {
        // Plain int addition, so an overflowing total wraps around without any error.
        return first + second + third + fourth;
    }

    /**
     * The offset is added to the key's hash before multiplying. For example, offset 10, multiplier
     * 31 and hash 2 give (10 + 2) * 31 = 372. A null key throws NullPointerException.
     */
    public static int combinedObjectHash(int offset, int multiplier, ObjectKey objectKey) {
        return (offset + objectKey.hashCode()) * multiplier;
    }

    /**
     * Same mixing as combinedObjectHash, applied to a string hash. A null str throws
     * NullPointerException.
     */
    public static int combinedStringHash(int offset, int multiplier, String str) {
        return (offset + str.hashCode()) * multiplier;
    }

    public static ParsedDocument parseDocument(String str) {
        return new ParsedDocument(str).parse();
    }

    /**
     * The char comes first in the argument list but is appended last, so ('!', "a", "b") gives
     * "ab!".
     */
    public static String joinWithChar(char suffix, String prefix, String middle) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    /**
     * The capacity only presizes the builder and never limits the output. For example, (16, 7,
     * "id") gives "id7".
     */
    public static String buildWithCapacity(int capacity, int number, String str) {
        return new StringBuilder(capacity).append(str).append(number).toString();
    }

    /**
     * Mutates the caller's builder. getCanonicalName is null for local and anonymous classes, and
     * in that case the text "null" is appended.
     */
    public static String appendCanonicalName(Class cls, StringBuilder builder) {
        builder.append(cls.getCanonicalName());
        return builder.toString();
    }

    public static String concatWithLong(String str, long number) {
        return new StringBuilder(str).append(number).toString();
    }

    public static String concatWithUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    /**
     * The fragment is appended through its toString.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Mutates the caller's builder and returns everything it holds, not just the newly added part.
     */
    public static String appendObjectAndChar(StringBuilder builder, Object obj, char suffix) {
        builder.append(obj);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The prefix goes first and the builder's content after it. The passed builder is only read,
     * never changed.
     */
    public static String concatBuilder(StringBuilder builder, String prefix) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    /**
     * Appends the four strings in argument order onto the caller's builder, so that builder keeps
     * them after the call.
     */
    public static String appendAllAndGet(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Reads key with optString, checks the value together with message, then returns whatever o.b
     * makes of it.
     */
    public static String optSanitizedString(JSONObject json, String key, String message) {
        String optString = json.optString(key);
        Checks.checkNotNullValue(optString, message);
        return o.b(optString);
    }

    /**
     * Returns the builder unfinished, so the caller can keep appending before calling toString.
     */
    public static StringBuilder startBuilder(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Writes value and then the list size into the parcel, and returns an iterator so the caller
     * can write each element. A reader must read the two ints in this same order. An empty list
     * writes size 0 and yields an iterator with no elements.
     */
    public static Iterator writeListHeader(Parcel parcel, int value, List list) {
        parcel.writeInt(value);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * Wraps the definition in a ResponseWrapper before registering it on the module.
     */
    public static void wrapAndDeliver(BeanDefinition beanDefinition, KoinModule koinModule) {
        koinModule.register(new ResponseWrapper(beanDefinition));
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The changed flags are boxed to Integer because Function2 takes objects. composer.N() runs
     * only after invoke returns.
     */
    public static void invokeComposable(Function2 function2, Composer composer, int changed) {
        function2.invoke(composer, Integer.valueOf(changed));
        composer.N();
    }

    /**
     * Appends the exception message to the caller's builder, then logs the builder's whole
     * content.
     */
    public static void logJsonError(JSONException exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        Logger2.log(builder.toString());
    }

    /**
     * Works like wrapAndDeliver, except the definition is wrapped in a ContextWrapper2.
     */
    public static void deliverWrapped(BeanDefinition beanDefinition, KoinModule koinModule) {
        koinModule.register(new ContextWrapper2(beanDefinition));
    }
}
