/*
 * Adds signed authentication fields to a request parameter map. The request text is taken from the
 * "q" entry, or from "img" when "q" is absent, and all its parts are joined. That text is
 * shortened, then placed between the key, a random salt, a timestamp in seconds and the secret.
 * The result is SHA-256 hashed into a lowercase hex sign.
 */
package com.dalvetro.nebulabuds.activity.main.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

public class AuthV3Util {
    /**
     * The parameter map is changed in place: five entries are added, and any existing entries with
     * the same keys are overwritten.
     */
    public static void addAuthParams(String appKey, String appSecret, Map<String, String[]> params) throws NoSuchAlgorithmException {
        // "img" is only used when no "q" is given; all parts are joined
        String[] qArray = params.get("q");
        if (qArray == null) {
            qArray = params.get("img");
        }
        StringBuilder q = new StringBuilder();
        for (String part : qArray) {
            q.append(part);
        }
        String salt = UUID.randomUUID().toString();
        // Whole seconds since the epoch, so a time of 1700000000999 ms becomes "1700000000".
        String curtime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = calculateSign(appKey, appSecret, q.toString(), salt, curtime);
        params.put("appKey", new String[]{appKey});
        params.put("salt", new String[]{salt});
        params.put("curtime", new String[]{curtime});
        params.put("signType", new String[]{"v" + "3"});
        params.put("sign", new String[]{sign});
    }
    /**
     * 鉴权方法
     *
     * @param appKey    应用ID
     * @param appSecret 应用密钥
     * @param q         请求内容
     * @param salt      随机值
     * @param curtime   当前时间戳(秒)
     * @return 鉴权签名sign
     * @throws NoSuchAlgorithmException
     */
    public static String calculateSign(String appKey, String appSecret, String q,
                                       String salt, String curtime) throws NoSuchAlgorithmException {
        // The order is fixed as key, shortened input, salt, time, then secret; any other order
        // gives a different hash.
        String strSrc = appKey + getInput(q) + salt + curtime + appSecret;
        return encrypt(strSrc);
    }

    private static String encrypt(String strSrc) throws NoSuchAlgorithmException {
        MessageDigest md = null;
        // The bytes come from the platform default charset, so non-ASCII text hashes according to
        // that charset.
        byte[] bt = strSrc.getBytes();
        md = MessageDigest.getInstance("SHA-256");
        md.update(bt);
        byte[] bts = md.digest();
        // to HexString
        StringBuilder des = new StringBuilder();
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which gives "ff" rather
            // than a sign-extended value.
            String tmp = (Integer.toHexString(bts[i] & 0xFF));
            // Single-digit values are padded, so 10 gives "0a". This keeps every byte at two
            // characters and the output at 64.
            if (tmp.length() == 1) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des.toString();
    }

    private static String getInput(String q) {
        if (q == null) {
            return null;
        }
        // Text of 20 characters or fewer is returned unchanged. A 25-character text becomes its
        // first 10 characters, then "25", then its last 10.
        return q.length() <= 20 ? q : (q.substring(0, 10) + q.length() + q.substring(q.length() - 10, q.length()));
    }
}
