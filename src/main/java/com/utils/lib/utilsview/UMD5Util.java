/*
 * Builds request signatures. getSign turns a parameter map into one string by sorting keys,
 * URL-encoding values and lowercasing the result. getSignature computes an HMAC-MD5 of that string
 * with a secret key and returns it as lowercase hex.
 */
package com.utils.lib.utilsview;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class UMD5Util {
    /**
     * 消息摘要算法名称
     */
    private static final String HMAC_MD5 = "HmacMD5";

    /**
     * 生成签名方法
     *
     * @param baseMessage
     *         基准信息（一般为参数信息）
     * @param signKey
     *         签名密钥（自行指定得到的密钥，注意保密）
     *
     * @return
     */
    public static String getSignature(String baseMessage, String signKey) throws Exception {
        // getBytes uses the platform default charset, both for the key and for the message.
        byte[] data = signKey.getBytes();
        SecretKey key = new SecretKeySpec(data, HMAC_MD5);
        Mac mac = Mac.getInstance(HMAC_MD5);
        mac.init(key);
        byte[] rawHmac = mac.doFinal(baseMessage.getBytes());
        return byte2hex(rawHmac);
    }

    /**
     * 将字节数组拼装为16进制字符串
     *
     * @param b
     *
     * @return
     */
    private static String byte2hex(byte[] b) {
        String r = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a negative byte into 0-255, and a single digit gets a leading
            // zero. E.g. -1 gives ff and 10 gives 0a, so the 16 HMAC-MD5 bytes become 32
            // characters.
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                r += "0" + s;
            }
            else {
                r += s;
            }
        }
        return r;
    }

    public static String getSign(Map<String, String> params) {
        String result = "";
        if (params == null || params.isEmpty()) {
            // Returns null, not an empty string, for a null or empty map.
            return null;
        }
        Map<String, String> sorted = sortMapByKey(params);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Pairs are joined with no separator, e.g. {b="x y", a="1"} gives a=1b=x+y.
            // Lowercasing also changes keys and escape codes.
            result += entry.getKey() + "=" + URLEncoder.encode(entry.getValue());
        }
        return result.toLowerCase();
    }

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    static class MapKeyComparator implements Comparator<String> {
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

}
