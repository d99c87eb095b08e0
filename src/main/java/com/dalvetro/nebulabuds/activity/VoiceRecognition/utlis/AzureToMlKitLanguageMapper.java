package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import com.google.mlkit.nl.translate.TranslateLanguage;

/**
 * Maps an Azure locale ("zh-CN", "en-US") to the ML Kit translation code ("zh", "en"). A language
 * ML Kit cannot translate, or an empty locale, gives "".
 */
public class AzureToMlKitLanguageMapper {

    public static String toMlKitCode(String azureCode) {
        if (azureCode == null || azureCode.isEmpty()) {
            return "";
        }
        String lang = azureCode.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        // ML Kit names Norwegian Bokmål and Filipino by their older codes.
        if (lang.equals("nb")) {
            lang = "no";
        } else if (lang.equals("fil")) {
            lang = "tl";
        }
        String code = TranslateLanguage.fromLanguageTag(lang);
        return code == null ? "" : code;
    }
}
