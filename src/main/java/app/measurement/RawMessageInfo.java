/*
 * Holds a message's default instance, its encoded info string and its object table. The
 * constructor decodes a flags integer from the leading chars of the string, and getSyntax reads
 * that integer.
 */
package app.measurement;

public final class RawMessageInfo {
    public final MessageInfo defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageInfo defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed into the leading chars, 13 bits per char while the char is >= 0xD800
        int first = info.charAt(0);
        // A first char below 0xD800 is the whole flags value: char 1 gives flags 1, which reads as
        // PROTO2.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Worked case: chars 0xE005 then 0x0002 give 5 | (2 << 13) = 16389. The final char below
        // 0xD800 ends the loop and is shifted in whole.
        int value = first & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int nextIndex = index + 1;
            int current = info.charAt(index);
            if (current >= 55296) {
                value |= (current & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                this.flags = value | (current << shift);
                return;
            }
        }
    }

    public final MessageInfo getDefaultInstance() {
        return this.defaultInstance;
    }

    public final Syntax getSyntax() {
        int flags = this.flags;
        // Bit 1 is tested before bit 4, so flags 5 still yields PROTO2. Flags 4 gives EDITIONS,
        // and 0 gives PROTO3.
        if ((flags & 1) != 0) {
            return Syntax.PROTO2;
        }
        return (flags & 4) == 4 ? Syntax.EDITIONS : Syntax.PROTO3;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }
}
