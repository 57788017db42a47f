/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or logs the
 * exception and returns an empty string if anything throws.
 */
package xyz.calretra.common.tool.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xyz.calretra.common.tool.LogUtil;

public class MD5Util {

    public static String md5(String content) {
        String digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            byte[] result = md5.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(result.length * 2);
            for (byte aResult : result) {
                // Masking maps a signed byte such as -1 to 255, so toHexString gives "ff" rather
                // than "ffffffff".
                int its8Bit = aResult & 0xFF;
                // For example, 10 gives "a" and becomes "0a", so the 16-byte digest always yields
                // 32 characters.
                if (its8Bit < 0x10) {
                    //add 0 prefix in hex
                    sb.append("0");
                }
                sb.append(Integer.toHexString(its8Bit));
            }
            digest = sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogUtil.e("common_log", "e : " + e);
            digest = "";
        } catch (Exception e) {
            LogUtil.e("common_log", "e : " + e);
            digest = "";
        }

        return digest;
    }
}
