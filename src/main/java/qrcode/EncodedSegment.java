/*
 * One link in a chain of QR segments that accumulates the total bit length up to this step. A BYTE
 * step or a first step keeps its own charset index, and any other step inherits the previous one.
 * A header of 4 bits plus the version's count bits is added when a segment starts, and data bits
 * are then added for the mode.
 */
package qrcode;

import app.dispatch.r_2;
import bn.d_2;
import jn.Mode;
import jn.Version;

public final class EncodedSegment {
    public final Mode mode;
    public final int start;
    public final int charCount;
    public final int length;
    public final EncodedSegment previous;
    public final int bitLength;

    public EncodedSegment(r_2 payload, Mode mode, int start, int charSetIndx, int length, EncodedSegment previous, Version version) {
        boolean addNewSegment;
        this.mode = mode;
        this.start = start;
        if (mode == Mode.BYTE || previous == null) {
            this.charCount = charSetIndx;
        } else {
            this.charCount = previous.charCount;
        }
        this.length = length;
        this.previous = previous;
        int prevLenbytes = previous != null ? previous.bitLength : 0;
        if (mode == Mode.BYTE && previous == null && this.charCount != 0) {
            addNewSegment = true;
        } else {
            addNewSegment = previous != null && this.charCount != previous.charCount;
        }
        // A header is added on the first step, on a change of mode, or on a change of charset; a
        // NUMERIC step after a NUMERIC step with the same charset adds only its data bits.
        if (previous == null || mode != previous.mode || addNewSegment) {
            prevLenbytes += 4 + mode.getCharacterCountBits(version);
        }
        switch (mode) {
            case KANJI:
                prevLenbytes += 13;
                break;
            case ALPHANUMERIC:
                prevLenbytes += length == 1 ? 6 : 11;
                break;
            case NUMERIC:
                // One, two or three digits cost 4, 7 or 10 bits; alphanumeric above costs 6 bits
                // for one character or 11 for a pair.
                prevLenbytes += length != 1 ? length == 2 ? 7 : 10 : 4;
                break;
            case BYTE:
                prevLenbytes += ((String) payload.c).substring(start, length+start).getBytes(((d_2) payload.d).a[charSetIndx].charset()).length * 8;
                if (addNewSegment) {
                    // A charset change in BYTE mode adds 12 more bits on top of the header.
                    prevLenbytes += 12;
                    break;
                } else {
                    break;
                }
        }
        this.bitLength = prevLenbytes;
    }
}
