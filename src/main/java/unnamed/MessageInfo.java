/*
 * Holds a default instance, an info string and an object table, and decodes flags from the leading
 * chars of the string.
 */
package unnamed;

public final class MessageInfo {
    public final int flags;
    public final String info;
    public final Object[] objects;
    public final MessageBase defaultInstance;

    public MessageInfo(MessageBase defaultInstance, String str, Object[] objArr) {
        this.defaultInstance = defaultInstance;
        this.info = str;
        this.objects = objArr;
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Chars from 0xD800 up carry 13 bits each; the first char below 0xD800 ends the value.
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = this.info.charAt(i3);
            if (charAt2 < 55296) {
                // The terminating char is shifted past all bits gathered so far: chars 0xE001 then
                // 0x0002 give 1 | 2 << 13 = 16385.
                this.flags = i | (charAt2 << i2);
                return;
            }
            i |= (charAt2 & 8191) << i2;
            i2 += 13;
            i3 = i4;
        }
    }

    /**
     * Bit 0 takes precedence over bit 2: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
     */
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
