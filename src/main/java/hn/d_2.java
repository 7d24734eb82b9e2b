package hn;

import bn.e_2;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ym.g_2;

public abstract class d_2 {
    public static final byte[] a = new byte[]{};
    public static final byte[] b = new byte[]{};
    public static final byte[] c = new byte[128];
    public static final byte[] d = new byte[128];
    public static final Charset e = StandardCharsets.ISO_8859_1;

    public static boolean f(char b) {
        return b == (' ') || (b >= 'a' && b <= 'z');
    }

    public static boolean g(char b) {
        return b == (' ') || (b >= 'A' && b <= 'Z');
    }

    static {
        Arrays.fill(c, (byte)-1);
        for (int i = 0; i < a.length; i++) {
            byte entry = a[i];
            if (entry > 0) {
                c[entry] = (byte) i;
            }
        }

        Arrays.fill(d, (byte)-1);
        for (int i = 0; i < b.length; i++) {
            byte entry = b[i];
            if (entry > 0) {
                d[entry] = (byte) i;
            }
        }
    }

    public static int d(int start, int count, int mode, e_2 input, StringBuilder output) throws g_2 {

        var symbols = new StringBuilder(count);

        var lookup = d;
        var lookup2 = c;

        int i = 0;
        while (true) {
            int charIdx = start + i;
            if (input.b(charIdx)) {
                e(output, input.a(charIdx));
                i++;
                continue;
            }
            char c = input.charAt(charIdx);
            switch (mode) {
                case 0:
                    if (g(c)) {
                        if (c == ' ') {
                            symbols.append('\u001a');
                        } else {
                            symbols.append((char)(c - 65));
                        }
                    } else if (f(c)) {
                        symbols.append('\u001b');
                        mode = 1;
                        continue;
                    } else {
                        char lower = (char)lookup2[c];
                        if (lower != 65535) {
                            symbols.append('\u001c');
                            mode = 2;
                            continue;
                        } else {
                            symbols.append('\u001d');
                            symbols.append((char)lookup[c]);
                        }
                    }
                    break;
                case 1:
                    if (f(c)) {
                        if (c == ' ') {
                            symbols.append('\u001a');
                        } else {
                            symbols.append((char)(c - 97));
                        }
                    } else if (g(c)) {
                        symbols.append('\u001b');
                        symbols.append((char)(c - 65));
                    } else {
                        char lower = (char)lookup2[c];
                        if (lower != 65535) {
                            symbols.append('\u001c');
                            mode = 2;
                            continue;
                        } else {
                            symbols.append('\u001d');
                            symbols.append((char)lookup[c]);
                        }
                    }
                    break;
                case 2:
                    char upper = (char)lookup2[c];
                    if (upper != 65535) {
                        symbols.append(upper);
                    } else if (g(c)) {
                        symbols.append('\u001c');
                        mode = 0;
                        continue;
                    } else if (f(c)) {
                        symbols.append('\u001b');
                        mode = 1;
                        continue;
                    } else if (charIdx + 1 < count && !input.b(charIdx + 1) && lookup[input.charAt(charIdx + 1)] != -1) {
                        symbols.append('\u0019');
                        mode = 3;
                        continue;
                    } else {
                        symbols.append('\u001d');
                        symbols.append((char)lookup[c]);
                    }
                    break;
                default:
                    char cx = (char)lookup[c];
                    if (cx == 65535) {
                        symbols.append('\u001d');
                        mode = 0;
                        continue;
                    }

                    symbols.append(cx);
            }

            if (++i >= count) {
                break;
            }
        }

        var last_ch = '\u0000';
        var length = symbols.length();

        // pairs of symbols are packed into one codeword
        for(i = 0; i < length; ++i) {
            if (i % 2 != 0) {
                char b = symbols.charAt(i);
                last_ch = (char)(b + last_ch * 30);
                output.append(last_ch);
            } else {
                last_ch = symbols.charAt(i);
            }
        }

        if (length % 2 != 0) {
            output.append((char)(last_ch * 30 + 29));
        }

        return mode;
    }

    public static void b(int start, int rest, int initialMode, e_2 input, StringBuilder output) throws g_2 {
        int endPos = Math.min(start + rest, input.length());
        int currPos = start;

        while (true) {
            while (currPos < endPos) {
                if (input.b(currPos)) {
                    e(output, input.a(currPos));
                    ++currPos;
                    continue;
                }

                int segmentEnd = currPos;

                while (segmentEnd < endPos) {
                    if (input.b(segmentEnd)) {
                        break;
                    }
                    segmentEnd++;
                }

                int length = segmentEnd - currPos;
                if (length <= 0) {
                    break;
                }

                var part = new byte[length];

                for (int i = currPos; i < segmentEnd; ++i) {
                    part[i - currPos] = (byte) (input.charAt(i) & 0xFF);
                }

                a(part, length, currPos == start ? initialMode : 1, output);
                currPos = segmentEnd;
            }
            break;
        }
    }

    public static void c(e_2 input, int offset, int length, StringBuilder output) {
        var groupBuffer = new StringBuilder(length / 3 + 1);
        var bigModulo = BigInteger.valueOf(900);
        var bigZero = BigInteger.valueOf(0);

        // make it into a big integer
        for (int i = 0; i < length; ) {
            groupBuffer.setLength(0);
            int currGroupSize = Math.min(44, length - i);

            // INVARIANT: currGroupSize <= 44

            // first character gets prefixed by a 1 as a sentinel character
            var bignum = new BigInteger(String.format("1%s", input.subSequence(offset + i, offset + i + currGroupSize)));

            var value = bignum;
            do {
                var div = value.divide(bigModulo);
                int digit = value.mod(bigModulo).intValue();
                groupBuffer.append((char) digit);
                value = div;
            } while (!value.equals(bigZero));

            for (int j = groupBuffer.length() - 1; j >= 0; j--) {
                output.append(groupBuffer.charAt(j));
            }
            i += currGroupSize;
        }
    }

    public static void a(byte[] data, int length, int initialMode, StringBuilder output) {

        // establish mode
        if (length == 1 && initialMode == 0) {
            output.append('\u0391');
        } else if (length % 6 == 0) {
            output.append('\u039C');
        } else {
            output.append('\u0385');
        }

        int idx = 0;
        if (length >= 6) {
            var numbers = new char[5];
            while (true) {
                if ((length - idx) < 6) break;

                // encode
                long value = 0;
                for (int i = 0; i < 6; i++) {
                    value = (value << 8) + (data[idx + i] & 0xFF);
                }

                int ofs = 0;
                while (ofs < 5) {
                    numbers[ofs] = (char) (value % 900);
                    value /= 900;

                    ofs += 1;
                }

                for (int i = 5; i-- > 0; ) { // reverse order
                    output.append(numbers[i]);
                }

                idx += 6;
            }
        }

        // append the rest
        while (idx < length) {
            output.append((char)(data[idx] & 0xFF));
            ++idx;
        }
    }

    public static void e(StringBuilder output, int eciValue) throws g_2 {
        if (eciValue < 0 || eciValue >= 900) {
            if (eciValue < 810900) {
                output.append('\u039E');
                output.append((char) ((eciValue / 900) - 1));
                output.append((char) (eciValue % 900));
            } else if (eciValue < 811800) {
                output.append('\u039D');
                output.append((char) (810900 - eciValue));
            } else {
                throw new g_2(String.format("ECI number not in valid range from 0..811799, but was %s", eciValue));
            }
        } else {
            output.append('\u039F');
            output.append((char)(eciValue));
        }
    }


}
