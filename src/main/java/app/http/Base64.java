/*
 * Encodes and decodes Base64 with the alphabet A–Z, a–z, 0–9, '+' and '/', using '=' padding and
 * no line wrapping. The static block fills ENCODE_TABLE with the 64 characters in order and
 * DECODE_TABLE as its inverse over ASCII. decode first removes whitespace in place, then checks
 * the length and each group of four characters, returning null instead of throwing on malformed
 * input. encode writes 4 characters for every 3 bytes and pads the final group.
 */
package app.http;

/**
 * Base64 编码与解码
 */

public class Base64 {
	private static final char[] ENCODE_TABLE;
	private static final byte[] DECODE_TABLE;
	static {
		// Filling with 0xff first leaves (byte) -1 as the marker for characters outside the
		// alphabet, which isBase64Char tests against.
		DECODE_TABLE = new byte[0x80];
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = (byte) 0xff;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		ENCODE_TABLE = new char[64];
		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isWhitespace(char c) {
		return (c == 32) || (c == 9) || (c == 13) || (c == 10);
	}

	private static boolean isPadding(char c) {
		return c == '=';
	}

	private static boolean isBase64Char(char c) {
		// The c < 128 test stops characters above ASCII from indexing past the table's 128
		// entries.
		return (c < 128) && (DECODE_TABLE[c] != -1);
	}

	public static byte[] decode(String s) {
		if (s == null) {
			return null;
		}
		// toCharArray gives a separate array, so removeWhitespace can shift characters inside it
		// without touching s.
		char[] base64Data = s.toCharArray();
		// 计算有效字符长度
		int len = removeWhitespace(base64Data);

		if (len % 4 != 0) {
			return null;// 长度可以整除4，否则是无效信息
		}
		int length = len / 4;
		// Empty or all-whitespace input returns an empty array, not null.
		if (length == 0) {
			return new byte[0];
		}
		// Sized for full groups; padded input is copied into a shorter array at the end.
		byte[] decodedData = new byte[length * 3];

		int bchar1;
		int bchar2;
		int bchar3;
		int bchar4;

		byte dchar1;
		byte dchar2;
		byte dchar3;
		byte dchar4;

		int i = 0;
		int j = 0;

		// Every group except the last must be all alphabet characters, so a '=' here makes the
		// whole decode return null.
		for (i = 0; i < length - 1; i++) {
			bchar1 = base64Data[j++];
			bchar2 = base64Data[j++];
			bchar3 = base64Data[j++];
			bchar4 = base64Data[j++];

			if (!isBase64Char((char) bchar1)
					|| !isBase64Char((char) bchar2)
					|| !isBase64Char((char) bchar3)
					|| !isBase64Char((char) bchar4)) {

				return null;
			}

			dchar1 = DECODE_TABLE[bchar1];
			dchar2 = DECODE_TABLE[bchar2];
			dchar3 = DECODE_TABLE[bchar3];
			dchar4 = DECODE_TABLE[bchar4];

			// Four 6-bit values pack into 3 bytes: "TWFu" gives 19, 22, 5, 46, then 19<<2|22>>4 =
			// 77, 6<<4|5>>2 = 97, and (5<<6|46) cast to byte = 110.
			decodedData[i * 3] = (byte) ((dchar1 << 2) | (dchar2 >> 4));
			decodedData[i * 3 + 1] = (byte) (((dchar2 & 0xF) << 4 | ((dchar3 >> 2) & 0xf)));
			decodedData[i * 3 + 2] = (byte) ((dchar3 << 6 | dchar4));
		}

		// 假定长度是4的倍数，有三种情况，要么成对没有=,
		// 最后一组有一个=(decode 2个字节)
		// 要么末尾有2个=(decode 1个字节)
		bchar1 = base64Data[j++];
		bchar2 = base64Data[j++];
		bchar3 = base64Data[j++];
		bchar4 = base64Data[j++];

		if (!isBase64Char((char) bchar1) || !isBase64Char((char) bchar2)) {
			return null;
		}

		dchar1 = DECODE_TABLE[bchar1];
		dchar2 = DECODE_TABLE[bchar2];

		if (!isBase64Char((char) bchar3) || !isBase64Char((char) bchar4)) {
			if (isPadding((char) bchar3) && isPadding((char) bchar4)) {// = =
				// In "xx==" only 12 bits carry one byte, so the low 4 bits of the second value
				// must be zero; "TQ==" has Q = 16 and yields 76|1 = 77.
				if ((dchar2 & 0xf) != 0) {
					return null;
				}
				byte[] tmp = new byte[i * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[i * 3] = (byte) (dchar1 << 2 | dchar2 >> 4);
				return tmp;
			} else if (!isPadding((char) bchar3) && isPadding((char) bchar4)) {// =
				// In "xxx=" 18 bits carry two bytes, so the low 2 bits of the third value must be
				// zero.
				dchar3 = DECODE_TABLE[bchar3];
				if ((dchar3 & 0x3) != 0) {
					return null;
				}
				byte[] tmp = new byte[i * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[i * 3] = (byte) (dchar1 << 2 | dchar2 >> 4);
				tmp[i * 3 + 1] = (byte) ((dchar2 & 0xf) << 4 | (dchar3 >> 2 & 0xf));
				return tmp;
			} else {
				// Patterns such as "xx=y", with '=' before a non-padding character, end here.
				return null;
			}
		} else {// 无=
			dchar3 = DECODE_TABLE[bchar3];
			dchar4 = DECODE_TABLE[bchar4];
			decodedData[i * 3] = (byte) (dchar1 << 2 | dchar2 >> 4);
			decodedData[i * 3 + 1] = (byte) ((dchar2 & 0xf) << 4 | (dchar3 >> 2 & 0xf));
			decodedData[i * 3 + 2] = (byte) (dchar3 << 6 | dchar4);

		}
		return (decodedData);
	}

	public static String encode(byte[] binaryData) {

		if (binaryData == null) {
			return null;
		}

		// fewerThan24bits is always 0, 8 or 16; for example, 4 bytes give 32 bits, one triplet and
		// remainder 8, so 8 characters ending in "==".
		int lengthDataBits = binaryData.length * 8;// bit 数
		if (lengthDataBits == 0) {
			return "";
		}

		int fewerThan24bits = lengthDataBits % 24;// 小于24bit的bit数
		int numberTriplets = lengthDataBits / 24;// 3个byte为一组

		char encodedData[] = null;
		if (fewerThan24bits != 0) {// 对于小于3个byte的data
			encodedData = new char[numberTriplets * 4 + 4];
		} else {
			encodedData = new char[numberTriplets * 4];
		}
		byte k = 0;
		byte l = 0;
		byte b1 = 0;
		byte b2 = 0;
		byte b3 = 0;

		int encodedIndex = 0;
		int dataIndex = 0;
		int i = 0;

		for (i = 0; i < numberTriplets; i++) {

			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte) (b2 & 0x0f);// b2的低四位
			k = (byte) (b1 & 0x03);// b1的低两位

			// Java's >> copies the sign bit into a negative byte; XOR with 0xc0 clears those
			// copies, so b1 = -1 gives -1>>2 = -1, then 0x3f = 63. The 0xf0 and 0xfc masks do the
			// same for val2 and val3.
			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = ((b3 & 0x80) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			// k<<4 puts b1's low 2 bits above b2's high 4, and l<<2 puts b2's low 4 bits above
			// b3's top 2.
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
			encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
		}

		// form integral number of 6-bit groups
		if (fewerThan24bits == 8) {
			b1 = binaryData[dataIndex];
			k = (byte) (b1 & 0x03);
			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
			encodedData[encodedIndex++] = '=';
			encodedData[encodedIndex++] = '=';
		} else if (fewerThan24bits == 16) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];
			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);
			byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
			encodedData[encodedIndex++] = '=';
		}
		return new String(encodedData);
	}

	/**
	 * Compacts the array in place: characters that are not space, tab, CR or LF move to the front,
	 * and their count is returned; entries past that count are stale and ignored.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}

		int newSize = 0;
		int len = data.length;

		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[newSize++] = data[i];
			}
		}

		return newSize;
	}
}
