/*
 * Converts between bytes and standard Base64 text using the A to Z, a to z, 0 to 9, '+' and '/'
 * alphabet with '=' padding. A static initializer fills both lookup tables once before any method
 * runs. encode indexes encodeTable with 6-bit values, while decode and isBase64Char map ASCII
 * characters back through decodeTable, where -1 marks a character outside the alphabet. decode
 * returns null instead of throwing on malformed input.
 */
package app.device;

public final class Base64Codec {
    /**
     * Maps each 6-bit value 0..63 to its alphabet character and is filled by the static block.
     */
    public static final char[] encodeTable = new char[64];
    /**
     * Indexed by ASCII code, it holds the 6-bit value of each alphabet character and -1 for every
     * other code, including '='.
     */
    public static final byte[] decodeTable = new byte[128];

    static {
        // Marks every code invalid first, so only the alphabet loops below create usable entries.
        for (int i = 0; i < 128; i++) decodeTable[i] = -1;
        // Uppercase letters take 0..25, so 'C' maps to 2; lowercase letters follow at 26..51 and
        // digits at 52..61.
        for (int  i = 'Z'; i >= 'A'; i--) decodeTable[i] = (byte) (i - 'A');
        for (int  i = 'z'; i >= 'a'; i--) decodeTable[i] = (byte) (i - 'a' + 26);
        for (int  i = '9'; i >= '0'; i--) decodeTable[i] = (byte) (i - '0' + 52);

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++) encodeTable[i] = (char) ('A' + i);

        for (int i = 26, j = 0; i <= 51; i++, j++) encodeTable[i] = (char) ('a' + j);

        for (int i = 52, j = 0; i <= 61; i++, j++) encodeTable[i] = (char) ('0' + j);

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Strips whitespace and checks the length, then decodes every group except the last directly.
     * The last 4-character group is handled separately because only it may carry '=' padding.
     * Returns null for null or malformed input and an empty array when nothing remains.
     */
    public static byte[] decode(String base64Str) {
        if (base64Str == null) return null;

        char[] base64Data = base64Str.toCharArray();

        int i, len = 0;

        if (base64Data == null) len = 0;
        else {
            int size = base64Data.length;

            for (i = 0; i < size; i++) {
                if ( // keep everything except whitespace
                        !(base64Data[i] == ' ' || base64Data[i] == '\r' || base64Data[i] == '\n' || base64Data[i] == '\t'))
                {
                    // Compacts the kept characters toward the front of the copied array, and len
                    // ends as their count, so embedded line breaks do not affect grouping.
                    base64Data[len++] = base64Data[i];
                }
            }
        }

        if (len % 4 != 0) return null;/* length must be multiples of 4 */

        int groups = len / 4;
        if (groups == 0)
            return new byte[0];/* empty array */

        // Sized for full groups; padded endings are copied into a shorter array below.
        byte [] bytes = new byte[groups * 3];

        int times = groups - 1;

        int inIndex = 0, outIndex = 0;
        for (inIndex = 0, outIndex = 0, i = 0; i < times; i++) {
            char ch0 = base64Data[inIndex++]; char ch1 = base64Data[inIndex++];
            char ch2 = base64Data[inIndex++]; char ch3 = base64Data[inIndex++];

            // A '=' or non-ASCII character inside a non-final group fails this check, so padding
            // is rejected anywhere but the end.
            if (!isBase64Char(ch0) || !isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3)) return null;

            byte b0 = decodeTable[ch0];
            byte b1 = decodeTable[ch1];
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];

            // Four 6-bit values pack into three bytes: the 6 bits of b0 with the top 2 of b1, then
            // the low 4 of b1 with the top 4 of b2, then the low 2 of b2 with all of b3. The byte
            // cast drops bits shifted past 8.
            bytes[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            bytes[outIndex++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
            bytes[outIndex++] = (byte) ((b2 << 6) | b3);
        }

        char ch0 = base64Data[inIndex++]; char ch1 = base64Data[inIndex++];
        if (!isBase64Char(ch0) || !isBase64Char(ch1)) return null;

        byte b0 = decodeTable[ch0]; byte b1 = decodeTable[ch1];

        char ch2 = base64Data[inIndex++]; char ch3 = base64Data[inIndex++];
        if (isBase64Char(ch2) && isBase64Char(ch3)) {
            byte b2 = isBase64Char(ch2) ? decodeTable[ch2] : 0;
            byte b3 = isBase64Char(ch3) ? decodeTable[ch3] : 0;

            bytes[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            bytes[outIndex++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
            bytes[outIndex++] = (byte) ((b2 << 6) | b3);
            return bytes;
        }

        // Example: "TQ==" gives b0=19 and b1=16; 16 & 0xf is 0, so the single output byte is 19<<2
        // | 16>>4 = 77.
        if (isPadding(ch2) && isPadding(ch3)/*xx==*/) {
            if ((b1 & 0xf) != 0)/*last 4 bits should be zero*/
                return null;

            byte[] tmp = new byte[outIndex + 1];
            for (i = 0; i < outIndex; i++) tmp[i] = bytes[i];

            tmp[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        } else if (isBase64Char(ch2) && isPadding(ch3)/*xxx=*/) {
            byte b2 = decodeTable[ch2];
            if ((b2 & 3) != 0)/*last 2 bits should be zero*/
                return null;

            byte[] tmp = new byte[outIndex + 2];
            for (i = 0; i < outIndex; i++) tmp[i] = bytes[i];

            tmp[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[outIndex] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
            return tmp;
        } else
            return null;
    }

    /**
     * Emits four characters per 3-byte group and pads a 1- or 2-byte tail with '=' to a full
     * group, so the output length is ceil(n/3)*4; for example, 5 bytes give 8 characters. Null
     * input yields null and an empty array yields an empty string.
     */
    public static String encode(byte[] raw) {
        if (raw == null) return null;

        int totalBits = raw.length * 8;
        if (totalBits == 0) return "";

        // The bit count is a multiple of 8, so the remainder can only be 0, 8 or 16.
        int remainderBits = totalBits % 24;
        int tripletCount = totalBits / 24;
        char[] outData = new char[(remainderBits != 0 ? tripletCount + 1 : tripletCount)  * 4];

        int inIndex = 0; int outIndex = 0;
        for (int i = 0; i < tripletCount; i++) {
            byte val0 = raw[inIndex++]; byte val1 = raw[inIndex++]; byte val2 = raw[inIndex++];
            byte b4 = (byte) (val1 & 0xf);
            byte b2 = (byte) (val0 & 3);

            // Negative bytes sign-extend when shifted, so the XOR clears the copied sign bits. For
            // -1 (0xFF), >> 2 gives 0xFFFFFFFF, and XOR 0xc0 leaves a low byte of 0x3F, that is
            // 63, the true top six bits. b1 and b3 do the same with 4- and 6-bit shifts.
            byte b0 = (byte) ((val0 & ~0x7f) == 0 ? val0 >> 2 : (val0 >> 2) ^ 0xc0);
            byte b1 = (byte) ((val1 & ~0x7f) == 0 ? val1 >> 4 : (val1 >> 4) ^ 0xf0);
            byte b3 = (byte) ((val2 & ~0x7f) == 0 ? val2 >> 6 : (val2 >> 6) ^ 0xfc);

            outData[outIndex++] = encodeTable[b0];
            // The second character joins the low 2 bits of the first byte with the high 4 bits of
            // the second. The third joins the second byte's low 4 bits with the high 2 of the
            // third byte.
            outData[outIndex++] = encodeTable[(b1 | (b2 << 4))];
            outData[outIndex++] = encodeTable[(b3 | (b4 << 2))];
            outData[outIndex++] = encodeTable[(val2 & 0x3f)];
        }

        if (remainderBits == 8) {
            byte val0 = raw[inIndex++];
            byte b2 = (byte) (val0 & 3);
            byte b0 = (byte) ((val0 & ~0x7f) == 0 ? val0 >> 2 : (val0 >> 2) ^ 0xc0);

            outData[outIndex++] = encodeTable[b0];
            // With one leftover byte, its low 2 bits fill the top of the second character and the
            // rest is zero, followed by two '='.
            outData[outIndex++] = encodeTable[(b2 << 4)];
            outData[outIndex++] = '=';
            outData[outIndex] = '=';
        } else if (remainderBits == 16) {
            byte val0 = raw[inIndex++]; byte val1 = raw[inIndex++];
            byte b4 = (byte) (val1 & 0xf);
            byte b2 = (byte) (val0 & 3);

            byte b0 = (byte) ((val0 & ~0x7f) == 0 ? val0 >> 2 : (val0 >> 2) ^ 0xc0);
            byte b1 = (byte) ((val1 & ~0x7f) == 0 ? val1 >> 4 : (val1 >> 4) ^ 0xf0);

            outData[outIndex++] = encodeTable[b0];
            outData[outIndex++] = encodeTable[(b1 | (b2 << 4))];
            // With two leftover bytes, the low 4 bits of the second fill the top of the third
            // character, followed by one '='.
            outData[outIndex++] = encodeTable[(b4 << 2)];
            outData[outIndex] = '=';
        }

        return new String(outData);
    }

    public static boolean isBase64Char(char c) {
        // The c < 128 test keeps non-ASCII characters from indexing past decodeTable.
        return (c < 128 && decodeTable[c] != -1);
    }

    public static boolean isPadding(char octet) {
        return (octet == '=');
    }
}
