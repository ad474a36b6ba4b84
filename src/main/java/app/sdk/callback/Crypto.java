/*
 * Derives a 256-bit AES key from the SHA-256 digest of a fixed passphrase and encrypts strings
 * with AES/CBC/PKCS7 padding under a fixed IV, returning Base64 text. SdkManager.decrypt builds
 * its own Crypto and reuses the cipher, key and IV fields, so both directions share the same
 * parameters.
 */
package app.sdk.callback;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    public Cipher cipher;
    public SecretKeySpec secretKey;
    public AlgorithmParameterSpec ivSpec;

    public Crypto() throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update("YOUR_PASSPHRASE" .getBytes("UTF-8"));

        byte[] key = new byte[32];
        // SHA-256 yields exactly 32 bytes, so the whole digest is copied and the key is AES-256.
        System.arraycopy(digest.digest(), 0, key, 0, key.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        secretKey = new SecretKeySpec(key, "AES");  // AES

        // 初始化向量
        ivSpec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
    }

    public String encrypt(String values) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String str = "";
        if (values!=null && !"".equals(values)){
            // Initialising on every call resets the CBC state, so one Crypto can encrypt
            // repeatedly; null or empty input skips this and returns an empty string.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byte[] encrypted = cipher.doFinal(values.getBytes("UTF-8"));
            // The DEFAULT flag inserts line breaks, so the result may contain newlines; decrypt
            // decodes with the same flag.
            str = new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
        }
        return str;
    }
}
