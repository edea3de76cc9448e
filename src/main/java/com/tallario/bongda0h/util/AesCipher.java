/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and hashes strings to
 * truncated hex SHA-256. Callers pass the key and IV as strings, and process copies their UTF-8
 * bytes into the fixed key and iv buffers. Ciphertext travels as Base64 text. The Cipher and both
 * buffers are instance fields reused by every call, and the calls are not synchronized.
 */
package com.tallario.bongda0h.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Always 32 bytes, so the SecretKeySpec is always an AES-256 key whatever the length of the
     * string passed in.
     */
    byte[] key = new byte[32];
    /**
     * 16 bytes, the AES block size that CBC needs for its IV.
     */
    byte[] iv = new byte[16];
    Cipher cipher;

    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        //Get Cipher Instance
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes of source, 64 characters long, cut to
     * maxLength when that is below 64; e.g. maxLength 32 keeps the first 16 digest bytes, while 64
     * or more returns all 64. A negative maxLength makes substring throw.
     */
    public static String sha256Truncated(String source, int maxLength) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String returnVal = "";
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(source.getBytes("UTF-8")); // Change this to "UTF-16" if needed
        byte[] digest = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aByteData : digest) {
            // %02x keeps leading zeros and prints negative bytes unsigned, so each byte gives
            // exactly two digits.
            hexString.append(String.format("%02x", aByteData));
        }
        returnVal = maxLength > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0, maxLength);
        return returnVal;
    }

    private String process(String value, String privateKey, CryptMode cryptMode, String ivs) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String returnVal = "";

        // Key bytes past 32 are dropped; e.g. a 40-byte key uses its first 32 bytes, and a 10-byte
        // key fills bytes 0 to 9 and leaves 10 to 31 zero.
        int keyLength = privateKey.getBytes("UTF-8").length;
        if (privateKey.getBytes("UTF-8").length > key.length) {
            keyLength = key.length;
        }
        int ivLength = ivs.getBytes("UTF-8").length;
        if (ivs.getBytes("UTF-8").length > iv.length) {
            ivLength = iv.length;
        }
        // The buffers are reused, so zeroing them first keeps bytes from a longer key or IV in an
        // earlier call from staying behind a shorter one.
        Arrays.fill(key, (byte) 0);
        Arrays.fill(iv, (byte) 0);
        System.arraycopy(privateKey.getBytes("UTF-8"), 0, key, 0, keyLength);
        System.arraycopy(ivs.getBytes("UTF-8"), 0, iv, 0, ivLength);

        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        if (cryptMode.equals(CryptMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = cipher.doFinal(value.getBytes("UTF-8"));
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
            returnVal = Base64.encodeToString(results, 0);
        }

        // Expects Base64 ciphertext made with the same key and IV; a wrong key usually ends in
        // BadPaddingException from doFinal. The plaintext is decoded with the platform default
        // charset.
        if (cryptMode.equals(CryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decodedValue = Base64.decode(value.getBytes(), 0);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            returnVal = new String(decryptedVal);
        }
        return returnVal;
    }

    public String encrypt(String value, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return process(value, key, CryptMode.ENCRYPT, iv);
    }

    public String decrypt(String value, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return process(value, key, CryptMode.DECRYPT, iv);
    }

}
