/*
 * Encrypts and decrypts strings with AES in CBC mode. Both directions build a fresh Cipher from
 * the same SHA-256 digest of the secret, so text encrypted here decrypts here. Output is Base64
 * without line breaks, and decryption expects that form.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringHelper;

/** AES/CBC encryption of the request fields, with a key made from the SDK's secret. */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static Cipher cipher(int mode) throws Exception {
        // The 32-byte digest is split in two: bytes 0 to 15 are the AES-128 key and bytes 16 to 31
        // the IV, so both follow from the one secret.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(StringHelper.translate("").getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    public static String encrypt(String content) throws Exception {
        // PKCS5 padding rounds the UTF-8 bytes up to whole 16-byte blocks: a 5-byte string gives
        // 16 bytes, which Base64 turns into 24 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        // Bad Base64, a wrong length or bad padding throws, and EncodeUtils.decodeData relies on
        // that to tell encrypted text from plain.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
