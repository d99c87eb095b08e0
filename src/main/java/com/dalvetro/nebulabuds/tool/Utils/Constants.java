/*
 * Holds the text keys that settings are saved under and the process-wide fields that screens read
 * and write directly, with no getters and no notice of changes, so a reader sees whatever was last
 * assigned. versions is a static final String literal, so the compiler copies its value into every
 * class that reads it; changing it needs those classes rebuilt, and branches on it are fixed per
 * build. The language lists pair by index: codes.get(7) is "ja-JP" and voiceNames.get(7) is
 * "ja-JP-NanamiNeural", so a new language goes in at the same position in both. AiCodes and
 * CnCodes hold only entries that are also in codes.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Storage keys for PZInfoUtils (each key's text is its own name) and the state the screens share
 * while the process runs. The mutable fields are not stored: they start from the values below on
 * every launch.
 */
public class Constants {

    // ---------------- build ----------------

    /** "China" selects the domestic pages (phone login, WeChat membership); any other value the Google ones. */
    public static final String versions = "Google";

    // ---------------- storage keys ----------------

    public static final String A6_Battery_Level = "A6_Battery_Level";
    /**
     * A stored value is found only by its key's exact text, so changing the text of any key here
     * leaves what earlier runs saved under the old text unread, while renaming just the Java field
     * is harmless. Since each text equals its field name and field names are unique, no two keys
     * share a slot.
     */
    public static final String A6_Firmware_ID = "A6_Firmware_ID";
    public static final String A6_Hardware_Version = "A6_Hardware_Version";
    /**
     * The seven A6_OTA_ keys are separate slots and nothing here ties them together, so code that
     * saves one must save the others itself if they are meant to match.
     */
    public static final String A6_OTA_CODE = "A6_OTA_CODE";
    public static final String A6_OTA_DESCRIPTION = "A6_OTA_DESCRIPTION";
    public static final String A6_OTA_FIRMWARE_ID = "A6_OTA_FIRMWARE_ID";
    public static final String A6_OTA_HAS_UPDATE = "A6_OTA_HAS_UPDATE";
    public static final String A6_OTA_LATEST_VERSION = "A6_OTA_LATEST_VERSION";
    public static final String A6_OTA_MESSAGE = "A6_OTA_MESSAGE";
    public static final String A6_OTA_URL = "A6_OTA_URL";
    public static final String A6_Serial_Number = "A6_Serial_Number";
    public static final String A6_Software_Version = "A6_Software_Version";
    /**
     * ACCESS_TOKEN, REFRESH_TOKEN and Token are three different keys; clearing one leaves the
     * others stored.
     */
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String activate = "activate";
    /**
     * AiChattingRecords2 has its own text, so it neither reads nor overwrites what is kept under
     * AiChattingRecords.
     */
    public static final String AiChattingRecords = "AiChattingRecords";
    public static final String AiChattingRecords2 = "AiChattingRecords2";
    /**
     * The three ai_ and three pic_ count keys each name one slot of their own; the constants set
     * no limit, only the names under which the numbers are kept.
     */
    public static final String ai_day_max_num = "ai_day_max_num";
    public static final String ai_day_num = "ai_day_num";
    public static final String Ai_Language = "Ai_Language";
    public static final String Ai_Language_word = "Ai_Language_word";
    public static final String ai_num = "ai_num";
    public static final String AudioLanguage = "AudioLanguage";
    public static final String Audio_Language_word = "Audio_Language_word";
    /**
     * The AZURE_ISSUE_TOKEN keys and the AZURE_V2_ISSUE_TOKEN keys below use different texts, so
     * the two sets of three never overwrite each other.
     */
    public static final String AZURE_ISSUE_TOKEN = "AZURE_ISSUE_TOKEN";
    public static final String AZURE_ISSUE_TOKEN_REFRESH_AT = "AZURE_ISSUE_TOKEN_REFRESH_AT";
    public static final String AZURE_ISSUE_TOKEN_REGION = "AZURE_ISSUE_TOKEN_REGION";
    public static final String AZURE_V2_ISSUE_TOKEN = "AZURE_V2_ISSUE_TOKEN";
    public static final String AZURE_V2_ISSUE_TOKEN_REFRESH_AT = "AZURE_V2_ISSUE_TOKEN_REFRESH_AT";
    public static final String AZURE_V2_ISSUE_TOKEN_REGION = "AZURE_V2_ISSUE_TOKEN_REGION";
    public static final String Ble_img = "Ble_img";
    public static final String clientInfoListName = "clientInfoListName";
    public static final String clientInfoNameListName = "clientInfoNameListName";
    public static final String Client_ID = "Client_ID";
    public static final String country = "country";
    public static final String DenoiseGain = "DenoiseGain";
    public static final String DenoiseRecord = "DenoiseRecord";
    public static final String DenoiseSpeed = "DenoiseSpeed";
    public static final String first = "first";
    public static final String GDPRus = "GDPRus";
    /**
     * The three HeadsetActivate keys are stored, while the HeadsetBean field further down is kept
     * only in memory and is not filled from them here.
     */
    public static final String HeadsetActivate = "HeadsetActivate";
    public static final String HeadsetActivateCode = "HeadsetActivateCode";
    public static final String HeadsetActivateMac = "HeadsetActivateMac";
    public static final String headse_model = "headse_model";
    public static final String helpAudio2 = "helpAudio2";
    public static final String IsHuaweiAdd = "IsHuaweiAdd";
    /**
     * The stored JieCountry key and the in-memory User_JieCountry field are separate; setting one
     * does not change the other.
     */
    public static final String JieCountry = "JieCountry";
    public static final String jurisdiction = "jurisdiction";
    public static final String Language = "Language";
    public static final String Local_DeviceID = "Local_DeviceID";
    public static final String login = "login";
    public static final String MacAddr_ID = "MacAddr_ID";
    public static final String musicResponse = "musicResponse";
    public static final String painting_left_Language = "painting_left_Language";
    public static final String painting_right_Language = "painting_right_Language";
    public static final String phone_model = "phone_model";
    public static final String photograph_left_Language = "photograph_left_Language";
    public static final String photograph_right_Language = "photograph_right_Language";
    public static final String pic_day_max_num = "pic_day_max_num";
    public static final String pic_day_num = "pic_day_num";
    public static final String pic_num = "pic_num";
    public static final String RecordListName = "RecordListName";
    public static final String recordSize = "recordSize";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String register = "register";
    public static final String RequestHeader = "RequestHeader";
    public static final String select_model = "select_model";
    /**
     * serviceRegion2, speechSubscriptionKey2, TranslatorRegion2 and TranslatorSubscriptionKey2 are
     * storage keys; the fields below with the same stems but no 2 are plain memory fields, and
     * assigning them saves nothing.
     */
    public static final String serviceRegion2 = "serviceRegion2";
    public static final String serviceSpeakerRegion = "serviceSpeakerRegion";
    public static final String simultaneous_optimized_last_confirm_recognition_language = "simultaneous_optimized_last_confirm_recognition_language";
    public static final String simultaneous_optimized_last_confirm_translation_language = "simultaneous_optimized_last_confirm_translation_language";
    public static final String single_max_duration = "single_max_duration";
    public static final String speechSpeakerKey = "speechSpeakerKey";
    public static final String speechSubscriptionKey2 = "speechSubscriptionKey2";
    /**
     * The Store_, super_, painting_ and photograph_ keys come in left and right pairs, each side
     * saved and read on its own.
     */
    public static final String Store_left_Language = "Store_left_Language";
    public static final String Store_right_Language = "Store_right_Language";
    public static final String super_left_Language = "super_left_Language";
    public static final String super_right_Language = "super_right_Language";
    public static final String TimberModel = "TimberModel";
    public static final String TimberNum = "TimberNum";
    /**
     * Several keys ending in _word sit beside a language key of the same stem, such as
     * Time_Chat_Language and Time_Chat_Language_word; the two are separate slots and nothing here
     * keeps them in step.
     */
    public static final String Time_Chat_Language = "Time_Chat_Language";
    public static final String Time_Chat_Language_word = "Time_Chat_Language_word";
    public static final String Token = "Token";
    public static final String translateRecordSize = "translateRecordSize";
    public static final String translate_left_reception_Language = "translate_left_reception_Language";
    public static final String translate_play_Language = "translate_play_Language";
    public static final String translate_play_Language_word = "translate_play_Language_word";
    public static final String translate_reception_Language = "translate_reception_Language";
    public static final String translate_reception_Language_word = "translate_reception_Language_word";
    public static final String translate_right_reception_Language_word = "translate_right_reception_Language_word";
    public static final String TranslatorRegion2 = "TranslatorRegion2";
    public static final String TranslatorSubscriptionKey2 = "TranslatorSubscriptionKey2";
    public static final String User_activeCodeList = "User_activeCodeList";
    public static final String User_BleMac = "User_BleMac";
    public static final String User_BleName = "User_BleName";
    public static final String User_code = "User_code";
    public static final String User_DeviceInfo = "User_DeviceInfo";
    public static final String User_Email = "User_Email";
    public static final String User_foreverVip = "User_foreverVip";
    public static final String User_freeFace2Face = "User_freeFace2Face";
    public static final String User_freeRecordDate = "User_freeRecordDate";
    public static final String User_Google = "User_Google";
    public static final String User_Head = "User_Head";
    public static final String User_ID = "User_ID";
    public static final String User_ifConnection = "User_ifConnection";
    public static final String User_ifDenoise = "User_ifDenoise";
    public static final String User_ifDenoise2 = "User_ifDenoise2";
    public static final String User_ifDenoise3 = "User_ifDenoise3";
    public static final String User_ifRouse = "User_ifRouse";
    public static final String User_ifUpload = "User_ifUpload";
    public static final String User_ImgTipWindow1 = "User_ImgTipWindow1";
    public static final String User_ImgTipWindow2 = "User_ImgTipWindow2";
    public static final String User_ImgTipWindow3 = "User_ImgTipWindow3";
    public static final String User_ImgTipWindow4 = "User_ImgTipWindow4";
    public static final String User_isCN = "User_isCN";
    public static final String User_musicNum = "User_musicNum";
    public static final String User_Name = "User_Name";
    public static final String User_Pay = "User_Pay";
    public static final String User_Phone = "User_Phone";
    public static final String User_recordRest = "User_recordRest";
    public static final String User_time = "User_time";
    public static final String User_tip = "User_tip";
    public static final String User_Version = "User_Version";
    public static final String User_vip = "User_vip";
    public static final String User_x = "User_x";
    public static final String weather = "weather";
    public static final String Web_Linking = "Web_Linking";
    public static final String Web_Version = "Web_Version";
    public static final String Web_VersionDi = "Web_VersionDi";
    public static final String Web_Version_en_title = "Web_Version_en_title";
    public static final String Web_Version_zh_title = "Web_Version_zh_title";

    // ---------------- shared state ----------------

    /** Base URL that image paths from the server are appended to. */
    public static String ImgUrl = "https://app.audio-cloud.example/budsImage/";
    /** Country code of the user, as detected at registration or sent by the server. */
    public static String User_country = "";
    /** Service node country picked in ServiceNodeActivity. */
    public static String User_JieCountry = "";
    /** Brand list JSON from the server, read by BleBrandActivity. */
    public static String Brands = "";
    /** Region list JSON read by ServiceNodeActivity. */
    public static String TranslatorRegionJson = "";
    /**
     * These strings start as "" rather than null, so a value not yet set shows up as empty text;
     * test them with isEmpty(), since a null check does not fire on them unless something assigns
     * null.
     */
    public static String TranslatorRegionState = "";
    public static String TranslatorRegion = "";
    public static String TranslatorSubscriptionKey = "";
    public static String speechSubscriptionKey = "";
    public static String serviceRegion = "";
    public static String ROOMID = "";
    public static String Image_Header = "";
    public static String Nick_Name = "";
    public static String MusicLanguage = "";

    // Device link
    public static boolean network = true;
    /**
     * Ble_connect and BlueConnect are two independent flags; code that sets one leaves the other
     * as it was.
     */
    public static boolean Ble_connect = false;
    public static boolean BlueConnect = false;
    public static boolean IsHeadset = false;
    public static boolean IsMac = false;
    public static boolean IsHuawei = false;
    public static String IsHuaweiName = "";
    /** "1" once a Huawei headset has been activated in this process. */
    public static String HuaWeiActivate = "0";
    /**
     * HuaWeiActivate and activationSucceed hold "0" or "1" as text, so test them with equals("1");
     * == compares references and can miss a "1" built at run time.
     */
    public static String HuaWeiName = "";
    public static String HuaWeiUrl = "";
    /** "1" after an activation succeeded in this process. */
    public static String activationSucceed = "0";
    /**
     * With no initializer, HeadsetBean is null until some code assigns it, so readers must handle
     * null.
     */
    public static HeadsetActivateBean HeadsetBean;
    public static String blueName = "";
    public static String bu_name = "";
    /** Device type of the linked buds: "1" to "6". */
    public static String deviceType = "";
    /** "1" when the linked device has a screen. */
    public static String getIfScreen = "0";
    /**
     * sendScreen is a boolean separate from the string getIfScreen above; neither is derived from
     * the other here.
     */
    public static boolean sendScreen = false;
    /**
     * These two lists are shared by every screen: add() or clear() from one screen changes what
     * all the others see. The fields aren't final, so assigning a new list gives later readers
     * that list while any older reference still holds the old one.
     */
    public static ArrayList<String> allBTList = new ArrayList<>();
    public static ArrayList<BleBean> bleBeans = new ArrayList<>();
    /**
     * These ints start at 0 each launch, as does Kindex below; only the code that assigns them
     * defines other values.
     */
    public static int LinkTipType = 0;
    public static int BleShowTipType = 0;

    // Screens in use
    public static boolean Ai_open = false;
    /**
     * Each of these flags starts false and keeps whatever was last assigned until the process
     * ends; nothing here resets it when a screen closes.
     */
    public static boolean mdm_open = false;
    public static boolean PainitScreen = false;
    public static boolean IsWall = false;
    public static int Kindex = 0;
    public static boolean video_Translate = false;
    public static boolean video_initiator = false;

    // Feature flags from the server
    public static boolean useDeepl = false;
    /**
     * useDeepl and use_pip_translate start false and the four hidden_ flags start true, and they
     * keep those values until new ones are assigned.
     */
    public static boolean use_pip_translate = false;
    public static boolean hidden_super_translate = true;
    public static boolean hidden_offline_translate = true;
    public static boolean hidden_snap_translate = true;
    public static boolean hidden_music = true;

    // ---------------- language lists ----------------

    /** Speech codes of the 22 languages, in the order of the language pickers' name lists. */
    public static ArrayList<String> codes = new ArrayList<>(Arrays.asList(
            "zh-CN", "en-US", "ar-SA", "de-DE", "es-ES", "fr-FR", "it-IT", "ja-JP", "ko-KR", "ru-RU", "vi-VN",
            "pt-BR", "hi-IN", "id-ID", "th-TH", "ms-MY", "km-KH", "my-MM", "zh-TW", "fil-PH", "zh-HK", "tr-TR"));

    /** Speech voice for each entry of codes, at the same position. */
    public static ArrayList<String> voiceNames = new ArrayList<>(Arrays.asList(
            "zh-CN-XiaoxiaoNeural", "en-US-JennyNeural", "ar-SA-ZariyahNeural", "de-DE-KatjaNeural",
            "es-ES-ElviraNeural", "fr-FR-DeniseNeural", "it-IT-ElsaNeural", "ja-JP-NanamiNeural",
            "ko-KR-SunHiNeural", "ru-RU-SvetlanaNeural", "vi-VN-HoaiMyNeural", "pt-BR-FranciscaNeural",
            "hi-IN-SwaraNeural", "id-ID-GadisNeural", "th-TH-PremwadeeNeural", "ms-MY-YasminNeural",
            "km-KH-SreymomNeural", "my-MM-NilarNeural", "zh-TW-HsiaoChenNeural", "fil-PH-BlessicaNeural",
            "zh-HK-HiuMaanNeural", "tr-TR-EmelNeural"));

    /** The four AI chat languages: Chinese, English, Japanese, Spanish. */
    public static ArrayList<String> AiCodes = new ArrayList<>(Arrays.asList("zh-CN", "en-US", "ja-JP", "es-ES"));

    /** Simplified and traditional Chinese. */
    public static ArrayList<String> CnCodes = new ArrayList<>(Arrays.asList("zh-CN", "zh-TW"));
}
