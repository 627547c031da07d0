/*
 * Computes a MessageDigest, whose algorithm is named by a StringHelper string, over a string or a
 * file and renders the result as hex. Strings are encoded, digested and passed to
 * byteArrayToHexString, which looks up two hexDigits entries per byte. Files are memory-mapped
 * into the digest and formatted with %032x instead, and getMd5ByFile returns null on any failure.
 */
package com.telmeno.core.base.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.StringHelper;

/**
 * Function:md5摘要工具
 */
public class Md5Utils {
    /**
     * Sixteen entries indexed by nibble value 0 to 15; byteToHex uses one entry per nibble.
     */
    private final static String[] hexDigits = {StringHelper.translate("HQ=="),
            StringHelper.translate("HA=="), StringHelper.translate("Hw=="), StringHelper.translate("Hg=="),
            StringHelper.translate("GQ=="), StringHelper.translate("GA=="),
            StringHelper.translate("Gw=="), StringHelper.translate("Gg=="),
            StringHelper.translate("FQ=="), StringHelper.translate("FA=="),
            StringHelper.translate("TA=="), StringHelper.translate("Tw=="),
            StringHelper.translate("Tg=="), StringHelper.translate("SQ=="), StringHelper.translate("SA=="), StringHelper.translate("Sw==")};

    /**
     * Function:计算字符串的摘要
     */
    public static String MD5Encode(String originString) {
        String resultString = null;
        try {
            resultString = new String(originString);
            MessageDigest md = MessageDigest
                    .getInstance(StringHelper.translate("YHIF"));
            // The string is encoded with the platform default charset before digesting, so the
            // result depends on that charset.
            resultString = byteArrayToHexString(md.digest(resultString
                    .getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Lifts the signed byte into 0 to 255, then splits it into high and low nibbles: -1 becomes
     * 255, giving 15 and 15; 0x2A is 42, giving 2 and 10.
     */
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0)
            n = b + 256;
        int high = n / 16;
        int low = n % 16;
        return hexDigits[high] + hexDigits[low];
    }

    /**
     * Function:将byte转换成16进制
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            result.append(byteToHex(b[i]));
        }
        return result.toString();
    }

    /**
     * Function:计算文件的摘要
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file length read-only so the digest consumes it in a single update
            // call.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest
                    .getInstance(StringHelper.translate("YHIF"));
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // BigInteger with signum 1 keeps the value non-negative, and %032x left-pads with
            // zeros to 32 lowercase digits, because leading zero bytes are lost in the number.
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
