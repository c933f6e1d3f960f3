/*
 * Encrypts text with an RSA public key kept in preferences and returns the result in Base64.
 * encrypt loads the Base64 key that setPublicKey saved, decodes it and passes it to
 * encryptSegmented. encryptSegmented encrypts input of up to 245 bytes as one block, and longer
 * input as consecutive slices of at most 245 bytes joined by a separator. encryptBlock does the
 * RSA PKCS#1 work for each slice.
 */
package app.http;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.PrefsHelper;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

    /**
     * A 256-byte modulus minus the 11 bytes that PKCS#1 v1.5 padding takes, which is the plaintext
     * limit of one block for a 2048-bit key.
     */
    public static final int ENCODE_MAX_LENGTH = 245;
    /**
     * Marks where one encrypted block ends and the next begins in the joined output.
     */
    public static final byte[] SEPARATOR = "#PART#".getBytes();

    public static String getPublicKey() {
        return PrefsHelper.getString("PUBLICKEY", new String[]{""});
    }

    public static String encrypt(String text) {
        String publicKey = RsaUtil.getPublicKey();
        CommonUtils.logMessage("publicKey>" + publicKey);
        // Any exception, such as one from a malformed key, is logged, and an empty string is
        // returned instead of the exception being thrown.
        try {
            byte[] binaryData = encryptSegmented(text.getBytes(), Base64.decode(publicKey));
            return Base64.encode(binaryData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 功能描述: 加密方法
     *
     * @param text      加密的内容
     * @param publicKey 公钥
     */
    public static byte[] encryptBlock(byte[] text, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes must be an X.509 SubjectPublicKeyInfo encoding; doFinal throws
        // IllegalBlockSizeException when text is longer than the key size allows.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(text);
        return result;
    }

    /**
     * 功能描述: 保存公钥
     *
     * @param publicKey 公钥
     */
    public static void setPublicKey(String publicKey) {
        PrefsHelper.putString("PUBLICKEY", publicKey);
    }

    /**
     * 分段加密
     *
     * @param plainData 要加密的数据
     * @param publicKey 公钥
     * @return 加密数据
     * @throws InvalidKeyException       加密公钥非法,请检查
     * @throws NoSuchAlgorithmException  无此加密算法
     * @throws BadPaddingException       明文数据已损坏
     * @throws IllegalBlockSizeException 明文长度非法
     */
    public static byte[] encryptSegmented(byte[] plainData, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int dataLength = plainData.length;
        // Short input, including empty input, becomes a single block with no separator.
        if (dataLength <= ENCODE_MAX_LENGTH) {
            return encryptBlock(plainData, publicKey);
        }
        //写入的字节数据
        List<Byte> cryptData = new ArrayList<>(2048);
        byte[] tempBytes = new byte[ENCODE_MAX_LENGTH];
        //当前字节数
        int currLength = 0;
        //字节数据输出次数
        int blockCount = 0;

        for (int i = 0; i < dataLength; i++) {
            tempBytes[currLength] = plainData[i];
            currLength++;
            // A block is encrypted when the buffer fills or when the last input byte has been
            // copied.
            if (currLength == ENCODE_MAX_LENGTH || i == dataLength - 1) {
                blockCount++;
                //非第一次输出前面需要加入分段符
                if (blockCount != 1) {
                    for (byte b : SEPARATOR) {
                        cryptData.add(b);
                    }
                }
                //加密临时数组
                byte[] encryptedData = encryptBlock(tempBytes, publicKey);
                for (byte b : encryptedData) {
                    cryptData.add(b);
                }
                if (i == dataLength - 1) {
                    tempBytes = null;
                } else {
                    // Example with 500 bytes: the flush at i=244 leaves 255 bytes, so the next
                    // buffer holds 245; the flush at i=489 leaves 10, so the last buffer holds
                    // exactly 10 bytes and no unused zero bytes are encrypted. The output is
                    // block1, separator, block2, separator, block3.
                    int tempLength = dataLength - i - 1;
                    tempBytes = new byte[Math.min(tempLength, ENCODE_MAX_LENGTH)];
                }
                currLength = 0;
            }
        }
        // Copies the list of boxed bytes into a plain array for the return value.
        byte[] encryptedData = new byte[cryptData.size()];
        int resultIndex = 0;
        for (Byte b : cryptData) {
            encryptedData[resultIndex] = b;
            ++resultIndex;
        }
        return encryptedData;
    }
}
