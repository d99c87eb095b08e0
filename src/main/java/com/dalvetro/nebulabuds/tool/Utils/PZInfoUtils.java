package com.dalvetro.nebulabuds.tool.Utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;
import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.mine.bean.LanguageDisplayName;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;
import com.k2fsa.sherpa.onnx.dow.ModelStoreKtx;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

/**
 * The app's settings store (one SharedPreferences file, every value kept as a string) and the
 * language, date, device and byte helpers the screens share.
 */
public class PZInfoUtils {
    private static final String PREFS_NAME = "PZInfo";
    /** Suffix of the key that holds the time a timed value was saved. */
    private static final String TIME_SUFFIX = "_time";

    private static PZInfoUtils instance;

    /**
     * One row per language the pickers offer: speech code, video-call translation code, real-time
     * ASR engine ("" when the engine has none), real-time chat code ("" when chat has none), name
     * resource and English name.
     */
    private static final Object[][] LANGUAGES = {
            {"zh-CN", "zh", "16k_zh", "zh", R.string.language_Chinese, "Chinese"},
            {"en-US", "en", "16k_en", "en", R.string.language_English, "English"},
            {"ar-SA", "ar", "16k_ar", "", R.string.language_Arabic, "Arabic"},
            {"de-DE", "de", "16k_de", "", R.string.language_German, "German"},
            {"es-ES", "es", "16k_es", "es", R.string.language_Spanish, "Spanish"},
            {"fr-FR", "fr", "16k_fr", "", R.string.language_French, "French"},
            {"it-IT", "it", "", "", R.string.language_Italian, "Italian"},
            {"ja-JP", "ja", "16k_ja", "ja", R.string.language_Japanese, "Japanese"},
            {"ko-KR", "ko", "16k_ko", "", R.string.language_Korean, "Korean"},
            {"ru-RU", "ru", "", "", R.string.language_Russian, "Russian"},
            {"vi-VN", "vi", "16k_vi", "", R.string.language_Vietnamese, "Vietnamese"},
            {"pt-BR", "pt", "16k_pt", "", R.string.language_Portuguese, "Portuguese"},
            {"hi-IN", "hi", "16k_hi", "", R.string.language_Hindi, "Hindi"},
            {"id-ID", "id", "16k_id", "", R.string.language_Indonesian, "Indonesian"},
            {"th-TH", "th", "16k_th", "", R.string.language_Thai, "Thai"},
            {"ms-MY", "ms", "16k_ms", "", R.string.language_Malay, "Malay"},
            {"km-KH", "km", "", "", R.string.language_Khmer, "Khmer"},
            {"my-MM", "my", "", "", R.string.language_Burmese, "Burmese"},
            {"zh-TW", "zh-TW", "16k_zh", "", R.string.language_traditional, "Traditional"},
            {"fil-PH", "fil", "16k_fil", "", R.string.language_Filipino, "Filipino"},
            {"zh-HK", "yue", "16k_yue", "", R.string.language_Cantonese, "Cantonese"},
            {"tr-TR", "tr", "16k_tr", "", R.string.language_Turkish, "Turkish"},
    };
    private static final int COL_CODE = 0;
    private static final int COL_TX = 1;
    private static final int COL_ASR = 2;
    private static final int COL_CHAT = 3;
    private static final int COL_NAME = 4;
    private static final int COL_EN = 5;

    /** Offline recognition models by language; the folder name is also the model id. */
    private static final String[][] OFFLINE_MODELS = {
            {"zh-CN", "sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23"},
            {"en-US", "sherpa-onnx-streaming-zipformer-en-20M-2023-02-17"},
            {"ko-KR", "sherpa-onnx-streaming-zipformer-korean-2024-06-16"},
    };
    private static final String MODEL_BASE_URL = "https://app.audio-cloud.example/models/";

    public static synchronized PZInfoUtils getInstance() {
        if (instance == null) {
            instance = new PZInfoUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BMApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------- store ----------------

    public String getInfo(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /** The stored value, or "" when there is none. */
    public String getInfo(String key) {
        return getInfo(key, "");
    }

    public void saveInfo(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Saves value and stamps it with time, kept under key + "_time". */
    public void saveInfo(String key, String value, long time) {
        prefs().edit().putString(key, value).putLong(key + TIME_SUFFIX, time).apply();
    }

    public void clearAllInfo() {
        prefs().edit().clear().apply();
    }

    /** key for the signed-in user: key + "_" + User_ID. */
    public String getUserScopedKey(String key) {
        return key + "_" + getInfo(Constants.User_ID, "");
    }

    /** name + "_" + User_ID, used for per-user file names. */
    public String appendUserIdSuffix(String name) {
        return name + "_" + getInfo(Constants.User_ID, "");
    }

    // ---------------- entitlement ----------------

    /**
     * Recording allowance: "0" allowed, "1" no membership information at all, "2" the free trial
     * (User_freeRecordDate, a time in ms) has ended, "3" no free recording time (User_recordRest
     * seconds) is left. Paying users and users with a running VIP always get "0".
     */
    public String isPlayRecordDate() {
        if ("1".equals(getInfo(Constants.User_Pay, "")) || isVipActive()) {
            return "0";
        }
        String freeRecordDate = getInfo(Constants.User_freeRecordDate, "");
        if (freeRecordDate.isEmpty()) {
            return "1";
        }
        if (!"0".equals(freeRecordDate)) {
            return parseLongSafe(freeRecordDate, 0L) > System.currentTimeMillis() ? "0" : "2";
        }
        return parseIntSafe(getInfo(Constants.User_recordRest, ""), 0) > 0 ? "0" : "3";
    }

    /**
     * Use state: "1" when the user has paid, has a running VIP or has a device activated by the
     * server check; "0" (use stopped) otherwise.
     */
    public String isPlay() {
        if ("1".equals(getInfo(Constants.User_Pay, "")) || isVipActive()) {
            return "1";
        }
        if (Constants.IsHeadset || "1".equals(Constants.HuaWeiActivate) || Constants.IsMac) {
            return "1";
        }
        return "0";
    }

    /** User_vip holds the VIP end time in ms, or "0"/"" for none. */
    private boolean isVipActive() {
        return parseLongSafe(getInfo(Constants.User_vip, ""), 0L) > System.currentTimeMillis();
    }

    /** True when the time in ms is at most 90 days away from now. */
    public boolean isWithin90Days(String timestamp) {
        long time = parseLongSafe(timestamp, 0L);
        return Math.abs(time - System.currentTimeMillis()) <= TimeUnit.DAYS.toMillis(90);
    }

    /**
     * True on a Huawei phone whose user has bound no phone, email or Google account yet; such a
     * user is sent to log in first.
     */
    public boolean HuaweiIs() {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        return getInfo(Constants.User_Phone, "").isEmpty()
                && getInfo(Constants.User_Email, "").isEmpty()
                && getInfo(Constants.User_Google, "").isEmpty();
    }

    // ---------------- languages ----------------

    private static Object[] languageRow(String code) {
        for (Object[] row : LANGUAGES) {
            if (row[COL_CODE].equals(code)) {
                return row;
            }
        }
        return null;
    }

    private static Object[] languageRowByTx(String txCode) {
        for (Object[] row : LANGUAGES) {
            if (row[COL_TX].equals(txCode)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Display name of a speech code such as "en-US" in the context's language. "auto" gives the
     * auto-detect label; a code outside the picker list is named by its language part.
     */
    public String getLanguageName(Context context, String code) {
        if (code == null) {
            return "";
        }
        if ("auto".equals(code)) {
            return context.getString(R.string.language_auto);
        }
        Object[] row = languageRow(code);
        if (row != null) {
            return context.getString((Integer) row[COL_NAME]);
        }
        int dash = code.indexOf('-');
        String language = dash > 0 ? code.substring(0, dash) : code;
        if ("zh".equals(language)) {
            return context.getString(R.string.language_Chinese);
        }
        if ("fil".equals(language)) {
            language = "tl";
        }
        return LanguageDisplayName.INSTANCE.getLanguageDisplayName(context, language);
    }

    public Locale getLocaleFromCode(String code) {
        return Locale.forLanguageTag(code);
    }

    /** The locale of code when the engine has it, else null. */
    public Locale getSupportedTtsLocale(TextToSpeech tts, String code) {
        Locale locale = getLocaleFromCode(code);
        return tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE ? locale : null;
    }

    /** Synthesis voice for a speech code, "" when the code is not in Constants.codes. */
    public String getVoiceName(String code) {
        int index = Constants.codes.indexOf(code);
        return index >= 0 ? Constants.voiceNames.get(index) : "";
    }

    /** Real-time ASR engine for a speech code, "" when that engine does not have the language. */
    public String TxLanguage(String code) {
        Object[] row = languageRow(code);
        return row != null ? (String) row[COL_ASR] : "";
    }

    /** Language code of the real-time voice chat room, "" when the room does not have the language. */
    public String TimeChatCode(String code) {
        Object[] row = languageRow(code);
        return row != null ? (String) row[COL_CHAT] : "";
    }

    /** Video-call translation code for a speech code, "" when not offered. */
    public String TxVideoTranslateCode(String code) {
        Object[] row = languageRow(code);
        return row != null ? (String) row[COL_TX] : "";
    }

    /** Speech code for a video-call translation code, "" when unknown. */
    public String TxVideoReverseTranslateCode(String txCode) {
        Object[] row = languageRowByTx(txCode);
        return row != null ? (String) row[COL_CODE] : "";
    }

    /** Display name of a video-call translation code; an unknown code is returned as is. */
    public String getTxLanguageName(Context context, String txCode) {
        Object[] row = languageRowByTx(txCode);
        return row != null ? context.getString((Integer) row[COL_NAME]) : txCode;
    }

    private List<SortModel> sortModels(Context context, List<String> codes) {
        List<SortModel> list = new ArrayList<>();
        for (String code : codes) {
            Object[] row = languageRow(code);
            String enName = (String) row[COL_EN];
            list.add(new SortModel(context.getString((Integer) row[COL_NAME]), enName, code,
                    enName.substring(0, 1).toUpperCase(Locale.ROOT)));
        }
        return list;
    }

    /** All picker languages. */
    public List<SortModel> getLanguageList(Context context) {
        return sortModels(context, Constants.codes);
    }

    /** Simplified and traditional Chinese. */
    public List<SortModel> getLanguageCnList(Context context) {
        return sortModels(context, Constants.CnCodes);
    }

    /** Languages of the AI chat. */
    public List<SortModel> getLanguageAiList(Context context) {
        return sortModels(context, Constants.AiCodes);
    }

    /** Languages of the translated video call: those with a video-call code. */
    public List<SortModel> getTxLanguageList(Context context) {
        List<String> codes = new ArrayList<>();
        for (Object[] row : LANGUAGES) {
            if (!((String) row[COL_TX]).isEmpty()) {
                codes.add((String) row[COL_CODE]);
            }
        }
        return sortModels(context, codes);
    }

    /** Folder name of the offline model of a speech code, "" when there is none. */
    public String modelSpecName(String code) {
        for (String[] model : OFFLINE_MODELS) {
            if (model[0].equals(code)) {
                return model[1];
            }
        }
        return "";
    }

    /** Download spec of the offline model of a speech code. */
    public ModelStoreKtx.ModelSpec modelSpec(String code) {
        String name = modelSpecName(code);
        return ModelStoreKtx.INSTANCE.createSpec(name, MODEL_BASE_URL + name + ".zip");
    }

    /** Name of the service node with the given code, "" for an unknown code. */
    public String getServiceNodeNameByCode(Context context, String code) {
        switch (code) {
            case "CN": return context.getString(R.string.main_mine_jiedian0);
            case "ZH": return context.getString(R.string.main_mine_jiedian1);
            case "US": return context.getString(R.string.main_mine_jiedian2);
            case "EU": return context.getString(R.string.main_mine_jiedian3);
            case "SEA": return context.getString(R.string.main_mine_jiedian4);
            case "SA": return context.getString(R.string.main_mine_jiedian5);
            case "UAE": return context.getString(R.string.main_mine_jiedian6);
            case "IN": return context.getString(R.string.main_mine_jiedian7);
            case "AF": return context.getString(R.string.main_mine_jiedian8);
            case "DE": return context.getString(R.string.main_mine_jiedian9);
            case "IT": return context.getString(R.string.main_mine_jiedian10);
            case "ES": return context.getString(R.string.main_mine_jiedian11);
            case "FR": return context.getString(R.string.main_mine_jiedian12);
            case "UK": return context.getString(R.string.main_mine_jiedian13);
            case "TW": return context.getString(R.string.main_mine_jiedian14);
            default: return "";
        }
    }

    // ---------------- numbers, dates, versions ----------------

    public int parseIntSafe(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private long parseLongSafe(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Speech SDK ticks (100 ns) to milliseconds: the last four digits are dropped. */
    public static BigInteger trimTrailingZeros(BigInteger ticks) {
        return ticks.divide(BigInteger.valueOf(10_000));
    }

    public static String sumTicksAsString(BigInteger begin, BigInteger duration) {
        return begin.add(duration).toString();
    }

    /** A time in ms, as "yyyy-MM-dd HH:mm". */
    public String formattedDate(String timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(parseLongSafe(timeMillis, 0L)));
    }

    /** A time in ms, as "yyyy-MM-dd". */
    public String convertStringTimestampToDate(String timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(parseLongSafe(timeMillis, 0L)));
    }

    /** Seconds as minutes and seconds, for example "125" gives "2" + minUnit + "5" + secUnit. */
    public String convertSecondsToMinutesAndSeconds(String seconds, String minUnit, String secUnit) {
        int total = parseIntSafe(seconds, 0);
        int minutes = total / 60;
        int rest = total % 60;
        if (rest == 0) {
            return minutes + minUnit;
        }
        return minutes + minUnit + rest + secUnit;
    }

    /** True when dotted version a is greater than b, comparing part by part ("1.10" > "1.9"). */
    public boolean isUserVersionGreater(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseIntSafe(pa[i], 0) : 0;
            int vb = i < pb.length ? parseIntSafe(pb[i], 0) : 0;
            if (va != vb) {
                return va > vb;
            }
        }
        return false;
    }

    // ---------------- audio ----------------

    /** 16-bit little-endian PCM bytes to samples. */
    public short[] convert(byte[] buffer) {
        short[] samples = new short[buffer.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((buffer[2 * i] & 0xFF) | (buffer[2 * i + 1] << 8));
        }
        return samples;
    }

    /** Mean absolute sample value, the level shown by the wave views. */
    public short calculateAverage(short[] samples) {
        if (samples.length == 0) {
            return 0;
        }
        long sum = 0;
        for (short s : samples) {
            sum += Math.abs(s);
        }
        return (short) (sum / samples.length);
    }

    // ---------------- bytes ----------------

    /** Device replies are text: the bytes read as ASCII. */
    public String convertBytesToString(byte[] data) {
        return new String(data, StandardCharsets.US_ASCII);
    }

    /** The MAC address of a "12:AA:BB:CC:DD:EE:FF" reply: the text after the first colon. */
    public String parseMACAddressFromDataWithPrefix(byte[] data) {
        String text = convertBytesToString(data).trim();
        int colon = text.indexOf(':');
        return colon >= 0 ? text.substring(colon + 1) : text;
    }

    /** Upper-case hex of the first length bytes. */
    public String byteArrayToHex(byte[] data, int length) {
        return byteArrayToHex(data, 0, length);
    }

    /** Upper-case hex of length bytes from offset. */
    public String byteArrayToHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /** Upper-case hex of all bytes. */
    public String byteArrayToHex(byte[] data) {
        return byteArrayToHex(data, 0, data.length);
    }

    /** The device name of a decrypted activation reply: bytes 32 to 47, up to the first zero byte. */
    public byte[] processBytes(byte[] decrypted) {
        int end = 32;
        while (end < 48 && end < decrypted.length && decrypted[end] != 0) {
            end++;
        }
        byte[] name = new byte[end - 32];
        System.arraycopy(decrypted, 32, name, 0, name.length);
        return name;
    }

    /** An RSA private key given as hex of its PKCS#8 encoding. */
    public PrivateKey getPrivateKeyFromHexString(String hex) throws Exception {
        byte[] encoded = new byte[hex.length() / 2];
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    public byte[] decryptData(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /**
     * Request sent to a Huawei headset over RFCOMM: a bare packet in the form of the replies
     * MainActivity accepts (bytes 4..5 0x2B 0xB4, byte 8 function 0x0C, 15-byte head, 2-byte tail),
     * with no payload.
     */
    public byte[] sendHUA() {
        byte[] packet = new byte[17];
        packet[4] = (byte) 0x2B;
        packet[5] = (byte) 0xB4;
        packet[8] = (byte) 0x0C;
        return packet;
    }

    /**
     * Weather frame for the glasses, answering their weather request (0x24): 0x24, province length,
     * province, city length, city (UTF-8), then one byte each for weather, temperature, humidity,
     * wind direction and wind power, then the time packed into 4 big-endian bytes (years since 2010
     * in bits 26-31, month 22-25, day 17-21, hour 12-16, minute 6-11, second 0-5).
     */
    public byte[] buildWeatherFrame(String weatherJson) throws JSONException {
        JSONObject weather = new JSONObject(weatherJson);
        byte[] province = weather.optString("province").getBytes(StandardCharsets.UTF_8);
        byte[] city = weather.optString("city").getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[1 + 1 + province.length + 1 + city.length + 5 + 4];
        int off = 0;
        frame[off++] = 0x24;
        frame[off++] = (byte) province.length;
        System.arraycopy(province, 0, frame, off, province.length);
        off += province.length;
        frame[off++] = (byte) city.length;
        System.arraycopy(city, 0, frame, off, city.length);
        off += city.length;
        frame[off++] = (byte) weather.getInt("weather");
        frame[off++] = (byte) weather.getInt("temperature");
        frame[off++] = (byte) weather.getInt("humidity");
        frame[off++] = (byte) weather.getInt("windDirection");
        frame[off++] = (byte) weather.getInt("windPower");
        Calendar now = Calendar.getInstance();
        int time = ((now.get(Calendar.YEAR) - 2010) << 26)
                | ((now.get(Calendar.MONTH) + 1) << 22)
                | (now.get(Calendar.DAY_OF_MONTH) << 17)
                | (now.get(Calendar.HOUR_OF_DAY) << 12)
                | (now.get(Calendar.MINUTE) << 6)
                | now.get(Calendar.SECOND);
        frame[off++] = (byte) (time >> 24);
        frame[off++] = (byte) (time >> 16);
        frame[off++] = (byte) (time >> 8);
        frame[off] = (byte) time;
        return frame;
    }

    // ---------------- Bluetooth ----------------

    /** Bonded devices that are connected now (read through the hidden BluetoothDevice.isConnected). */
    @SuppressLint("MissingPermission")
    public ArrayList<BleBean> getListConnectedDevicesV2(Context context) {
        ArrayList<BleBean> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return list;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (isConnected(device)) {
                list.add(new BleBean(device.getName(), device.getAddress(), device));
            }
        }
        return list;
    }

    /** The first connected bonded device, or null when none is connected. */
    public HeadsetActivateBean getConnectedDevicesV2(Context context) {
        ArrayList<BleBean> devices = getListConnectedDevicesV2(context);
        if (devices.isEmpty()) {
            return null;
        }
        return new HeadsetActivateBean(devices.get(0).getDeviceAddress(), devices.get(0).getName());
    }

    private static boolean isConnected(BluetoothDevice device) {
        try {
            return (Boolean) BluetoothDevice.class.getMethod("isConnected").invoke(device);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
