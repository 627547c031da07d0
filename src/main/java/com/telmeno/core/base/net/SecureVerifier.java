/*
 * Adds two signing fields to an outgoing JSON request. One is the ak value from
 * IModuleSceneAdService, AES-encrypted and cached. The other is an uppercase hex HMAC over a
 * payload built from request fields, keyed with the sk value from the same service. Neither field
 * is added unless both are non-empty.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class SecureVerifier {

    /**
     * Volatile so other threads see the cached result; stays null when ak is empty or encryption
     * fails, so the next call tries again.
     */
    private static volatile String encryptedAk = null;
    private static final String AK_HEADER_KEY = StringHelper.translate("");
    private static final String SIGN_HEADER_KEY = StringHelper.translate("");
    private static final String MAC_ALGORITHM = StringHelper.translate("");
    private static final String CHARSET_NAME = StringHelper.translate("");

    /**
     * Mutates requestObject in place and signs its current fields, so it must be called after the
     * fields read by buildSignPayload are set.
     */
    public static void SecureVerifyAdHead(JSONObject requestObject) {
        String ak = getEncryptedAk();
        String sign = computeSignature(requestObject);

        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sign)) {
            try {
                requestObject.put(AK_HEADER_KEY, ak);
                requestObject.put(SIGN_HEADER_KEY, sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getEncryptedAk() {
        if (encryptedAk == null) {
            // The fetch and the encryption run under the class lock.
            synchronized (SecureVerifier.class) {
                String ak = fetchAk();
                try {
                    encryptedAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encryptedAk;
    }

    private static String hmacSign(String aKey, String value)
            throws Exception {
        SecretKeySpec key = new SecretKeySpec(aKey.getBytes(CHARSET_NAME), MAC_ALGORITHM);
        Mac mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(key);
        byte[] digest = mac.doFinal(value.getBytes(CHARSET_NAME));
        StringBuilder sb = new StringBuilder();
        String shaHex = "";
        for (byte b : digest) {
            // OR-ing with 0x100 always yields three hex digits, and substring(1, 3) keeps the low
            // two, which preserves leading zeros: byte 0x0A gives "10a", then "0a", then "0A".
            shaHex = Integer.toHexString(b & 0xFF | 0x100);
            sb.append(shaHex.substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    private static String computeSignature(JSONObject requestData) {
        String sk = fetchSk();
        if (TextUtils.isEmpty(sk)) {
            // Without an sk value no signature is produced, and SecureVerifyAdHead adds nothing.
            return null;
        }
        String signPayload = buildSignPayload(requestData);
        String sign = null;
        try {
            sign = hmacSign(sk, signPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private static String fetchAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String buildSignPayload(JSONObject requestData) {
        String neighborCellInfo = requestData.optString(StringHelper.translate(""));
        // When the first field is empty but the alternate key exists, that value is AES-decrypted
        // instead; if decryption fails, the raw value is used.
        if (TextUtils.isEmpty(neighborCellInfo) && requestData.has(StringHelper.translate(""))) {
            neighborCellInfo = requestData.optString(StringHelper.translate(""));
            try {
                neighborCellInfo = AESUtils.decrypt(neighborCellInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Concatenates translated separators with a string field, the value chosen above, and a
        // long field; optLong yields 0 when that field is missing.
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.translate("")).append(requestData.optString(StringHelper.translate("")));
        sb.append(StringHelper.translate(""));
        sb.append(neighborCellInfo);
        sb.append(StringHelper.translate(""));
        sb.append(requestData.optLong(StringHelper.translate("")));
        return sb.toString();
    }

    private static String fetchSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }

}
