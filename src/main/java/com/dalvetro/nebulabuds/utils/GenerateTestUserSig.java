/*
 * Builds a version 2.0 signature ticket for a user id. The current time in seconds is signed with
 * HMAC-SHA256 and put into a JSON document together with the id, app id and expiry. That document
 * is deflated and encoded as Base64 with the URL-safe substitutions.
 */
package com.dalvetro.nebulabuds.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 生成 UserSig: the call service's login ticket for a user id, made on the client from the app id
 * and its secret key (format 2.0: HMAC-SHA256 over the id, app id, time and expiry, packed as
 * JSON, zlib-compressed and base64 with the URL-safe substitutions * - _).
 */
public class GenerateTestUserSig {
    public static final int SDKAPPID = 1600062488;
    // 签名有效期 7 天
    private static final int EXPIRETIME = 604800;
    private static final String SECRETKEY = "YOUR_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        return genTLSSignature(SDKAPPID, userId, EXPIRETIME, SECRETKEY);
    }

    private static String genTLSSignature(long sdkappid, String userId, long expire, String priKeyContent) {
        // Time is taken in seconds and the same value goes into both the JSON and the signed text.
        long currTime = System.currentTimeMillis() / 1000;
        JSONObject sigDoc = new JSONObject();
        try {
            sigDoc.put("TLS.ver", "2.0");
            sigDoc.put("TLS.identifier", userId);
            sigDoc.put("TLS.sdkappid", sdkappid);
            sigDoc.put("TLS.expire", expire);
            sigDoc.put("TLS.time", currTime);
            // If the HMAC fails, TLS.sig holds an empty string and a ticket is still produced.
            sigDoc.put("TLS.sig", hmacsha256(sdkappid, userId, currTime, expire, priKeyContent));
        } catch (JSONException e) {
            // A JSON failure gives an empty ticket.
            return "";
        }
        Deflater compressor = new Deflater();
        compressor.setInput(sigDoc.toString().getBytes(StandardCharsets.UTF_8));
        // finish() marks the end of the input, so deflate writes the complete stream.
        compressor.finish();
        byte[] compressedBytes = new byte[2048];
        // deflate returns the number of bytes written, and copyOfRange trims the buffer to that
        // length.
        int compressedBytesLength = compressor.deflate(compressedBytes);
        // end() releases the compressor's native memory.
        compressor.end();
        return base64EncodeUrl(Arrays.copyOfRange(compressedBytes, 0, compressedBytesLength));
    }

    private static String hmacsha256(long sdkappid, String userId, long currTime, long expire, String priKeyContent) {
        // The field order and the trailing newlines are part of the signed bytes, so changing
        // either one changes the signature.
        String contentToBeSigned = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + sdkappid + "\n"
                + "TLS.time:" + currTime + "\n"
                + "TLS.expire:" + expire + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(priKeyContent.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] byteSig = hmac.doFinal(contentToBeSigned.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the encoded signature on a single line.
            return Base64.encodeToString(byteSig, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static String base64EncodeUrl(byte[] input) {
        String base64 = Base64.encodeToString(input, Base64.NO_WRAP);
        return base64.replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
