/*
 * Holds shared charset and empty-byte constants plus a long-hashing helper. Its static block
 * resolves charsets, creates the shared empty array and runs a read-limit style length check on
 * it, turning any InvalidProtoException into an IllegalArgumentException.
 */
package app.measurement;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // Checks the empty buffer's length the way a reader checks its read limit
        int length = EMPTY_BYTES.length;
        try {
            if (length < 0) {
                throw InvalidProtoException.negativeSize();
            }
            int limit = length;
            if (limit < 0) {
                throw InvalidProtoException.parseFailure();
            }
            if (limit > Integer.MAX_VALUE) {
                throw InvalidProtoException.truncatedMessage();
            }
        } catch (InvalidProtoException exception) {
            // Class initialization cannot throw a checked exception, so a failed length check
            // surfaces as an unchecked wrapper.
            throw new IllegalArgumentException(exception);
        }
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32 with XOR before narrowing: 0x1_0000_0001L becomes
        // 0x1_0000_0000L, whose low 32 bits give 0.
        return (int) (value ^ (value >>> 32));
    }
}
