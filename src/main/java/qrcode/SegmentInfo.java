/*
 * Describes one span of the source text by mode, start, length and charset index, and reports its
 * size in bytes and a readable form for display.
 */
package qrcode;

import app.dispatch.r_2;
import bn.d_2;
import app.util4.t_2;
import jn.Mode;

public final class SegmentInfo {
    public final Mode mode;
    public final int start;
    public final int length;
    public final t_2 source;
    public final int charsetIndex;

    public SegmentInfo(t_2 source, Mode mode, int start, int charsetIndex, int length) {
        this.source = source;
        this.mode = mode;
        this.start = start;
        this.charsetIndex = charsetIndex;
        this.length = length;
    }

    /**
     * In BYTE mode the substring is encoded in the chosen charset, so with a multi-byte charset
     * two characters can give more than 2 bytes; every other mode returns the character count.
     */
    public int getByteLength() {
        if (mode == Mode.BYTE) {
            r_2 encodingPayload = (r_2) source.g;
            return ((String) encodingPayload.c).substring(start, length + start).getBytes(((d_2) encodingPayload.d).a[charsetIndex].charset()).length;
        }
        return length;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append(mode);
        res.append('(');
        // An ECI entry prints the charset's display name instead of any text.
        if (mode == Mode.ECI)
            res.append(((d_2) ((r_2) source.g).d).a[charsetIndex].charset().displayName());
        else {
            String substring = ((String) ((r_2) source.g).c).substring(start, length + start);
            StringBuilder resSubstring = new StringBuilder();
            for (int i = 0; i < substring.length(); i++) {
                // Characters outside printable ASCII (space through tilde) are shown as '.', so
                // "a\n" prints as "a.".
                if (substring.charAt(i) >= ' ' && substring.charAt(i) <= '~') resSubstring.append(substring.charAt(i));
                else
                    resSubstring.append('.');
            }
            res.append(resSubstring.toString());
        }
        res.append(')');
        return res.toString();
    }
}
