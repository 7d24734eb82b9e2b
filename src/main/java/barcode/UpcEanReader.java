/*
 * Holds the bar and space width tables for the digit and guard patterns, plus the weighted mod-10
 * check used to validate digit strings. The tables are built once when the class loads:
 * START_END_PATTERN is set by its field initializer and the rest by the static block. The two
 * checksum methods are static and keep no state, so subclasses can call them from any step.
 */
package barcode;

import barcodecore.FormatException;
import oned.OneDReader;

public abstract class UpcEanReader extends OneDReader {
    public static final int[] MIDDLE_PATTERN;
    public static final int[][] L_PATTERNS;
    public static final int[][] L_AND_G_PATTERNS;
    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] END_PATTERN;

    /**
     * Treats the last character as the check digit and compares it with the checksum of everything
     * before it. For "123", the prefix "12" yields 3, so the result is true. Empty input returns
     * false. A non-digit last character gives -1 from Character.digit and so never matches, while
     * a non-digit anywhere else throws FormatException.
     */
    public static boolean checkStandardChecksum(String digits) throws FormatException {
        int length = digits.length();
        if (length == 0) {
            return false;
        }
        int checkDigit = Character.digit(digits.charAt(length - 1), 10);
        return getStandardChecksum(digits.subSequence(0, length - 1)) == checkDigit;
    }

    // Digits at odd positions from the right weigh 3, the others 1.
    public static int getStandardChecksum(CharSequence charSequence) throws FormatException {
        int length = charSequence.length();
        int i = 0;
        for (int i2 = length - 1; i2 >= 0; i2 -= 2) {
            int digit = charSequence.charAt(i2) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            i += digit;
        }
        // The weight-3 sum is tripled before the weight-1 digits are added, so a single running
        // total carries both: for "12" this is 2*3 + 1 = 7.
        int i3 = i * 3;
        for (int i4 = length - 2; i4 >= 0; i4 -= 2) {
            int digit2 = charSequence.charAt(i4) - '0';
            if (digit2 < 0 || digit2 > 9) {
                throw FormatException.getFormatInstance();
            }
            i3 += digit2;
        }
        // Subtracting from 1000 gives the digit that lifts the total to a multiple of ten: a total
        // of 7 gives 993 % 10 = 3.
        return (1000 - i3) % 10;
    }

    static {
        int[] middlePattern = {1, 1, 1, 1, 1};
        MIDDLE_PATTERN = middlePattern;
        END_PATTERN = new int[]{1, 1, 1, 1, 1, 1};
        // Each of the ten digit patterns lists four widths that sum to 7.
        int[][] digitPatterns = new int[10][];
        digitPatterns[0] = new int[]{3, 2, 1, 1};
        digitPatterns[1] = new int[]{2, 2, 2, 1};
        digitPatterns[2] = new int[]{2, 1, 2, 2};
        digitPatterns[3] = new int[]{1, 4, 1, 1};
        digitPatterns[4] = new int[]{1, 1, 3, 2};
        digitPatterns[5] = new int[]{1, 2, 3, 1};
        digitPatterns[6] = new int[]{1, 1, 1, 4};
        digitPatterns[7] = new int[]{1, 3, 1, 2};
        digitPatterns[8] = new int[]{1, 2, 1, 3};
        digitPatterns[9] = new int[]{3, 1, 1, 2};
        L_PATTERNS = digitPatterns;
        int[][] allPatterns = new int[20][];
        L_AND_G_PATTERNS = allPatterns;
        // Only the array references are copied, so the first ten entries are the very arrays held
        // in L_PATTERNS.
        System.arraycopy(digitPatterns, 0, allPatterns, 0, 10);
        // The second ten patterns are the first ten reversed.
        for (int i = 10; i < 20; i++) {
            // For digit 0, {3, 2, 1, 1} becomes entry 10, {1, 1, 2, 3}.
            int[] pattern = digitPatterns[i - 10];
            int[] reversed = new int[pattern.length];
            for (int i2 = 0; i2 < pattern.length; i2++) {
                reversed[i2] = pattern[pattern.length - i2 - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }
}
