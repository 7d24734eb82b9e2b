/*
 * IllegalArgumentException whose message ParcelableListReader.join builds from both integers and
 * the unpaired-surrogate text.
 */
package app.measurement;

import app.util.ParcelableListReader;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(ParcelableListReader.join(i, "Unpaired surrogate at index ", "", i2));
    }
}
