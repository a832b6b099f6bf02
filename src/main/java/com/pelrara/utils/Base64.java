/*
 * Encodes bytes to Base64 text and decodes it back, using two lookup tables built once in the
 * static initializer. encode turns each 3 input bytes into 4 characters and pads the final group
 * with '='. decode first compacts away spaces, tabs and line breaks, then reverses the mapping and
 * checks the characters and the padding bits of the last group. Null input gives null from both
 * methods. decode also returns null when the compacted length is not a multiple of four or when a
 * group fails its checks.
 */
package com.pelrara.utils;

public final class Base64 {
    /**
     * Indexed by character code below 128. Holds the 6-bit value of each alphabet character and -1
     * for every other code.
     */
    private static final byte[] DECODE_TABLE;
    /**
     * Indexed by a 6-bit value from 0 to 63, giving the character that encodes it.
     */
    private static final char[] ENCODE_TABLE;
    private static final char PAD_CHAR = '=';

    static {
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
        int i;
        // Every slot starts at -1, so isBase64Char rejects any code that the three ranges and the
        // two single entries below do not overwrite.
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }
        i = 26;
        int j = 0;
        while (i <= 51) {
            ENCODE_TABLE[i] = (char) (j + 97);
            i++;
            j++;
        }
        i = 52;
        j = 0;
        while (i <= 61) {
            ENCODE_TABLE[i] = (char) (j + 48);
            i++;
            j++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Compacts the array in place, keeping the non-whitespace characters in order at the front,
     * and returns how many were kept. Entries past that count are left stale, and callers must
     * ignore them. Null gives 0.
     */
    private static int removeWhitespace(char[] chars) {
        if (chars != null) {
            int len = chars.length;
            int j = 0;
            int i = 0;
            while (i < len) {
                if (!isWhitespace(chars[i])) {
                    int j2 = j + 1;
                    chars[j] = chars[i];
                    j = j2;
                }
                i++;
            }
            return j;
        } else {
            return 0;
        }
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        // Rounds up to whole 4-character groups: 5 bytes are 40 bits, which is one full triplet
        // with 16 bits left over, so the output is 2 groups and 8 characters.
        char[] encodedData = new char[((fewerThan24bits == 0 ? numberTriplets : numberTriplets + 1) * 4)];
        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            byte byte0 = binaryData[dataIndex++];
            byte byte1 = binaryData[dataIndex++];
            byte byte2 = binaryData[dataIndex++];
            byte b1 = (byte) (byte1 & 15);
            byte b2 = (byte) (byte0 & 3);
            // 右移时去掉符号位扩展
            byte val0 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            // For a negative byte the shift fills the top bits with ones and the XOR clears them:
            // byte1 -16 shifts to -1, and -1 ^ 240 cast to byte is 15.
            byte val1 = (byte1 & -128) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 240);
            byte val2 = (byte2 & -128) == 0 ? (byte) (byte2 >> 6) : (byte) ((byte2 >> 6) ^ 252);
            // Each output character takes 6 bits, in this order: the top six bits of byte0; the
            // low 2 bits of byte0 with the top 4 of byte1; the low 4 bits of byte1 with the top 2
            // of byte2; the low 6 bits of byte2.
            encodedData[encodedIndex++] = ENCODE_TABLE[val0];
            encodedData[encodedIndex++] = ENCODE_TABLE[val1 | (b2 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (b1 << 2)];
            encodedData[encodedIndex++] = ENCODE_TABLE[byte2 & 63];
        }
        // With one byte left, its 8 bits give two characters, the second holding byte0's low 2
        // bits followed by zeros, then two pad characters.
        if (fewerThan24bits == 8) {
            byte byte0 = binaryData[dataIndex];
            byte b2 = (byte) (byte0 & 3);
            byte val0 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            encodedData[encodedIndex++] = ENCODE_TABLE[val0];
            encodedData[encodedIndex++] = ENCODE_TABLE[b2 << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            byte byte0 = binaryData[dataIndex];
            byte byte1 = binaryData[dataIndex + 1];
            byte b3 = (byte) (byte1 & 15);
            byte b2 = (byte) (byte0 & 3);
            byte val0 = (byte0 & -128) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 192);
            byte val1 = (byte1 & -128) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 240);
            encodedData[encodedIndex++] = ENCODE_TABLE[val0];
            encodedData[encodedIndex++] = ENCODE_TABLE[val1 | (b2 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }
        return new String(encodedData);
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        char[] base64Data = encoded.toCharArray();
        int len = removeWhitespace(base64Data);
        // Whitespace is already removed, so a group split across lines still passes this length
        // check.
        if (len % 4 != 0) {
            return null;
        }
        int numberQuadruple = len / 4;
        // Empty or whitespace-only input decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        byte[] data = new byte[(numberQuadruple * 3)];
        int dataIndex = 0;
        int encodedIndex = 0;
        int i;
        // Every group but the last must be four alphabet characters. Padding is only accepted in
        // the final group.
        for (i = 0; i < numberQuadruple - 1; i++) {
            char ch0 = base64Data[encodedIndex++];
            if (!isBase64Char(ch0)) {
                return null;
            }
            char ch1 = base64Data[encodedIndex++];
            if (!isBase64Char(ch1)) {
                return null;
            }
            char ch2 = base64Data[encodedIndex++];
            if (!isBase64Char(ch2)) {
                return null;
            }
            char ch3 = base64Data[encodedIndex++];
            if (!isBase64Char(ch3)) {
                return null;
            }
            byte b0 = DECODE_TABLE[ch0];
            byte b1 = DECODE_TABLE[ch1];
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            data[dataIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            data[dataIndex++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            data[dataIndex++] = (byte) ((b2 << 6) | b3);
        }
        // 最后一组可能带有填充字符
        char ch0 = base64Data[encodedIndex++];
        if (!isBase64Char(ch0)) {
            return null;
        }
        char ch1 = base64Data[encodedIndex++];
        if (!isBase64Char(ch1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[ch0];
        byte b1 = DECODE_TABLE[ch1];
        char ch2 = base64Data[encodedIndex++];
        char ch3 = base64Data[encodedIndex++];
        if (isBase64Char(ch2) && isBase64Char(ch3)) {
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            data[dataIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            data[dataIndex++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            data[dataIndex++] = (byte) ((b2 << 6) | b3);
            return data;
        }
        // Two pads carry one byte, so the low 4 bits of b1 are unused and must be zero, else the
        // result is null. With one earlier full group, i is 1 and the result holds 3 + 1 = 4
        // bytes.
        if (isPadding(ch2) && isPadding(ch3)) {
            if ((b1 & 15) == 0) {
                byte[] res = new byte[((i * 3) + 1)];
                System.arraycopy(data, 0, res, 0, i * 3);
                res[dataIndex] = (byte) ((b0 << 2) | (b1 >> 4));
                return res;
            }
            return null;
        }
        // One pad carries two bytes, so the low 2 bits of b2 must be zero. A pad in the third slot
        // with a non-pad fourth character skips every branch and gives null.
        if (!isPadding(ch2) && isPadding(ch3)) {
            byte b2 = DECODE_TABLE[ch2];
            if ((b2 & 3) == 0) {
                byte[] res = new byte[((i * 3) + 2)];
                System.arraycopy(data, 0, res, 0, i * 3);
                res[dataIndex] = (byte) ((b0 << 2) | (b1 >> 4));
                res[dataIndex + 1] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
                return res;
            }
        }
        return null;
    }

    private static boolean isPadding(char octect) {
        return octect == PAD_CHAR;
    }

    private static boolean isBase64Char(char octect) {
        // The range check comes first, so DECODE_TABLE is never indexed past 127.
        return octect < 128 && DECODE_TABLE[octect] != (byte) -1;
    }
}
