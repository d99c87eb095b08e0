/*
 * Holds shared helpers for the main screens: click throttling, matching Bluetooth names against a
 * configured list, splitting a string into BLE write packets, hex and timestamp formatting,
 * parsing client records from JSON, loading a bitmap from a Uri, and formatting name arrays. Most
 * members are instance methods reached through a lazily built singleton. The three throttle
 * methods are static and share one timestamp.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.tool.constants.ClientInfo;
import com.dalvetro.nebulabuds.utils.BleBmp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUtils {
    /**
     * This timestamp is shared by isClick, isClickAllowed and isTClickAllowed, so a call that
     * passes in one of them restarts the window for all three.
     */
    private static long lastClickTime;
    private static volatile MainUtils instance;
    /**
     * Double-checked locking: the volatile field lets threads that arrive after creation skip the
     * lock, and the second null check inside the lock stops two threads from each creating an
     * instance.
     */
    public static MainUtils getInstance() {
        if (instance == null) {
            synchronized (MainUtils.class) {
                if (instance == null) {
                    instance = new MainUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Names match if, after trimming, they are equal ignoring case, or equal once normalized. For
     * example, "Nebula Buds-2" and "nebula_buds 2" both normalize to "nebulabuds2". A null or
     * blank name on either side never matches.
     */
    private boolean isBleNameMatched(String configured, String actual) {
        if (configured == null || actual == null) {
            return false;
        }
        String left = configured.trim();
        String right = actual.trim();
        if (left.isEmpty() || right.isEmpty()) {
            return false;
        }
        return left.equalsIgnoreCase(right) || normalizeBleName(left).equals(normalizeBleName(right));
    }
    /**
     * Passes only if more than 2000 ms have passed since the last passing call of any of the three
     * throttles. For example, a pass at t=0 makes isClickAllowed fail at t=3000 (3000 is not above
     * 5000), while isTClickAllowed passes there and resets the time.
     */
    public static boolean isClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 2000) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 5000) {  // 5秒间隔
            lastClickTime = time;
            return true;
        }
        return false;
    }

    public static boolean isTClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {  // 1秒间隔
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * Lowercases with Locale.ROOT, so the result does not depend on the device language, and
     * removes every run of whitespace, hyphens and underscores.
     */
    private String normalizeBleName(String value) {
        return value.toLowerCase(Locale.ROOT)
                .replaceAll("[\\s\\-_]+", "");
    }
    /**
     * 发送字符串数据，分包发送，每包最大80字节，每发一包延时50ms
     *
     * @return 已成功发送的数据的字节数组
     */
    public byte[] Ble(String type, int layer,
                              int file, String string,
                              BluetoothGattCharacteristic characteristic,
                              BluetoothGatt gatt, String message,
                              Uri uri) {
       // The string's UTF-8 bytes are sent in payloads of up to 80 bytes, each with a 6-byte
       // header: a type marker, layer, file, chunk count, 1-based chunk index and total length.
       // For example, 200 bytes give ceil(200/80) = 3 packets carrying 80, 80 and 40 bytes. An
       // empty string gives zero packets and an empty result.
       int chunkSize = 80;
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int totalLength = bytes.length;
        int totalChunks = (int) Math.ceil((double) totalLength / chunkSize);
        byte[] result = null;
        result = new byte[totalLength];
        int resultPos = 0;

        for (int i = 0; i < totalChunks; i++) {
            int start = i * chunkSize;
            int currentChunkSize = Math.min(start + chunkSize, bytes.length) - start;
            byte[] chunk = new byte[currentChunkSize];
            System.arraycopy(bytes, start, chunk, 0, chunk.length);

            byte[] packet = new byte[6 + chunk.length];
            // Types "1" and "2" share one marker byte; every other type gets the other marker.
            if ((type.equals("1") || type.equals("2"))) {
                packet[0] = 0b00010100;
            } else {
                packet[0] = 0b00010101;
            }
            packet[1] = (byte) layer;
            packet[2] = (byte) file;
            // Each header field keeps only the low 8 bits of its value. A total length of 300, for
            // example, is stored as 300 & 0xFF = 44.
            packet[3] = (byte) totalChunks;
            packet[4] = (byte) (i + 1);
            packet[5] = (byte) totalLength;

            System.arraycopy(chunk, 0, packet, 6, chunk.length);

            System.out.println("发送第 " + (i + 1) + " 个包的数据: " + BleBmp.bytesToHex(packet));
            characteristic.setValue(packet);
            // writeCharacteristic returns false when the write could not be started. Sending then
            // stops, and only the bytes already sent are returned.
            if (gatt.writeCharacteristic(characteristic)) {
                System.out.println("第 " + (i + 1) + " 个包发送成功");
                System.arraycopy(chunk, 0, result, resultPos, chunk.length);
                resultPos += chunk.length;
            } else {
                System.out.println("发送第 " + (i + 1) + " 个包失败");
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The result is trimmed to the bytes actually written, so its length is the input length
        // only if every write started.
        return Arrays.copyOf(result, resultPos);
    }

    public String characteristicToHex(BluetoothGattCharacteristic characteristic) {
        // 检查 characteristic 是否为 null
        if (characteristic == null) {
            return "";
        }

        // 获取特征值
        byte[] value = characteristic.getValue();
        if (value == null) {
            return "";
        }

        // 将字节数组转换为空格分隔的十六进制字符串
        StringBuilder hexBuilder = new StringBuilder();
        // Each byte becomes two uppercase hex digits followed by a space. For example, {0x0A,
        // 0xFF} gives "0A FF" after the trailing space is removed.
        for (byte b : value) {
            hexBuilder.append(String.format("%02X", b));
            hexBuilder.append(" ");
        }

        // 去除尾部可能存在的空格
        return hexBuilder.toString().trim();
    }


    /**
     * Keeps the beans from list, in their order, whose name matches any configured name; a null on
     * either side gives an empty list.
     */
    public ArrayList<BleBean> getMatchingBleBeans(List<String> allBlueRecord, List<BleBean> list) {
        ArrayList<BleBean> bleBeanArrayList = new ArrayList<>();
        if (allBlueRecord != null && list != null) {
            for (BleBean bleBean : list) {
                if (isSupportedBleName(allBlueRecord, bleBean.getName())) {
                    bleBeanArrayList.add(bleBean);
                }
            }
        }
        return bleBeanArrayList;
    }

    public boolean isSupportedBleName(List<String> allBlueRecord, String bleName) {
        return findMatchingBleName(allBlueRecord, bleName) != null;
    }

    /**
     * Returns the first configured name, in list order, that matches bleName, or null when the
     * list is null or empty or nothing matches.
     */
    public String findMatchingBleName(List<String> allBlueRecord, String bleName) {
        if (allBlueRecord == null || allBlueRecord.isEmpty()) {
            return null;
        }
        for (String configuredName : allBlueRecord) {
            if (isBleNameMatched(configuredName, bleName)) {
                return configuredName;
            }
        }
        return null;
    }

    /**
     * Each top-level key is taken as a user id whose value must be an object with "clientid" and
     * "activeCode" strings. A missing or wrongly typed entry throws JSONException out of the whole
     * call, and the list follows the order returned by keys().
     */
    public List<ClientInfo> parseClientInfo(JSONObject jsonObject) throws JSONException {
        List<ClientInfo> clientList = new ArrayList<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String userId = keys.next();
            JSONObject userObject = jsonObject.getJSONObject(userId);
            String clientId = userObject.getString("clientid");
            String activeCode = userObject.getString("activeCode");
            clientList.add(new ClientInfo(userId, clientId, activeCode));
        }
        return clientList;
    }
    /**
     * 获取时间戳
     */
    public String getTimeStamp(){
        // The timestamp uses the pattern yyyyMMdd_HHmmss in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        return format.format(date);
    }
    /**
     * Returns null when the stream cannot be opened or its bytes are not a decodable image; an
     * IOException is swallowed and also yields null.
     */
    public Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            ContentResolver cr = activity.getContentResolver();
            input = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input);
            if (input != null){
                input.close();
            }
        } catch (IOException e) {
        }
        return bitmap;
    }
    /**
     * 将数组格式化为 ['name1','name2'] 形式的字符串
     */
    public String formatBrandNames(String[] result) {
        // Quotes each entry and joins them with a bare comma: {"a","b"} gives "['a','b']", and an
        // empty array gives "[]".
        StringBuilder formattedBrandNames = new StringBuilder("[");
        for (int i = 0; i < result.length; i++) {
            formattedBrandNames.append("'").append(result[i]).append("'");
            if (i < result.length - 1) {
                formattedBrandNames.append(",");
            }
        }
        formattedBrandNames.append("]");
        return formattedBrandNames.toString();
    }
    /**
     * Same as formatBrandNames except the separator is a comma and a space: {"a","b"} gives "['a',
     * 'b']".
     */
    public String formatBrandsNames(String[] result) {
        StringBuilder formattedBrandNames = new StringBuilder("[");
        for (int i = 0; i < result.length; i++) {
            formattedBrandNames.append(("'")).append(result[i]).append(("'"));
            if (i < result.length - 1) {
                formattedBrandNames.append(", ");
            }
        }
        formattedBrandNames.append("]");
        return formattedBrandNames.toString();
    }

}
