/*
 * Signs request heads and encodes bodies. Both signatures hash the head's JSON text through one
 * digest helper, and the body helpers wrap AESUtils so that no failure reaches the caller as an
 * exception.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.StringHelper;

/** Signatures of the request head, and the encoding of request and response bodies. */
public class EncodeUtils {

    /** The signature of a request head: SHA-256 of the head and the SDK's secret, in hex. */
    public static String sha256Sign(JSONObject head) {
        // The hash covers head.toString() with the secret appended, so any change in the head's
        // keys, values or their order changes the signature.
        return digest("SHA-256", head.toString() + StringHelper.translate(""));
    }

    /** The signature of an open request head: MD5 of the head, in hex. */
    public static String md5Sign(JSONObject head) {
        return digest("MD5", head.toString());
    }

    public static String encodeText(String text) {
        // Plain Base64 of the UTF-8 bytes, without encryption: "ab" becomes "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Encrypts a request body; the plain text when it can't be encrypted. */
    public static String encodeData(String data) {
        try {
            return AESUtils.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    /** Decrypts a response body; the text as it came when it isn't encrypted. */
    public static String decodeData(String data) {
        try {
            return AESUtils.decrypt(data);
        } catch (Exception e) {
            // A plain response fails decryption as a matter of course, so, unlike encodeData, no
            // stack trace is printed here.
            return data;
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, masked to 0 to 255 so that negative
                // bytes don't sign-extend: SHA-256 gives 64 characters and MD5 gives 32.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // An unknown algorithm gives an empty signature instead of an exception.
            return "";
        }
    }
}
