/*
 * Turns a language code into the label shown to the user, reading the text from the app's string
 * resources through the Context it is given. One exact-match lookup chooses the resource for each
 * known code, and any other code comes back unchanged as its own label. It has no state and no
 * caching, so each call does a fresh resource lookup. Callers get localized names for display and
 * never get an empty result unless they pass an empty code.
 */
package com.dalvetro.nebulabuds.activity.mine.bean

import android.content.Context

import com.dalvetro.nebulabuds.R

/**
 * Singleton with no fields, so the result depends only on the code passed in and the resources the
 * Context resolves. Calls need no setup and can be made in any order.
 */
object LanguageDisplayName {

    /**
     * The label's language follows the configuration of the given Context, not the language being
     * named. For example, "de" returns whatever language_German holds in the locale that Context
     * resolves. An Activity and the application Context can therefore give different text if their
     * locales differ. The Context must be able to reach this app's resources, because each known
     * branch reads one of its string ids.
     */
    fun getLanguageDisplayName(context: Context, languageCode: String): String {
        // Matching is exact and case-sensitive on the whole string, so "EN", "en-US" or " en" fall
        // to the else branch and come back as typed. Region or script forms only match where they
        // are listed: "zh-CHS", "zh-CHT", "sr-Cyrl" and "sr-Latn" each have their own branch,
        // while a bare "zh" has none and returns "zh". Plain "sr" and its two script forms use
        // three different resources. Both "jv" and "jw" use the Javanese label, so two codes show
        // the same text. "auto" is a listed entry with its own label next to the real languages.
        // Since every key is distinct, the order of the branches has no effect. Adding a language
        // needs both a new branch here and a matching string resource. Until both exist, the code
        // itself is shown, as for "ht".
        val languageDisplayName = when (languageCode) {
            "su" -> context.getString(R.string.language_Sundanese)
            "de" -> context.getString(R.string.language_German)
            "ar" -> context.getString(R.string.language_Arabic)
            "hu" -> context.getString(R.string.language_Hungarian)
            "hr" -> context.getString(R.string.language_Croatian)
            "hi" -> context.getString(R.string.language_Hindi)
            "he" -> context.getString(R.string.language_Hebrew)
            "be" -> context.getString(R.string.language_Belarusian)
            "ja" -> context.getString(R.string.language_Japanese)
            "co" -> context.getString(R.string.language_Corsican)
            "sv" -> context.getString(R.string.language_Swedish)
            "lo" -> context.getString(R.string.language_Lao)
            "el" -> context.getString(R.string.language_Greek)
            "af" -> context.getString(R.string.language_Afrikaans)
            "id" -> context.getString(R.string.language_Indonesian)
            "ko" -> context.getString(R.string.language_Korean)
            "tr" -> context.getString(R.string.language_Turkish)
            "cy" -> context.getString(R.string.language_Welsh)
            "eo" -> context.getString(R.string.language_Esperanto)
            "gl" -> context.getString(R.string.language_Galician)
            "ca" -> context.getString(R.string.language_Catalan)
            "bs" -> context.getString(R.string.language_Bosnian)
            "tl" -> context.getString(R.string.language_Filipino)
            "zh-CHS" -> context.getString(R.string.language_Chinese)
            "zh-CHT" -> context.getString(R.string.language_traditional)
            "az" -> context.getString(R.string.language_Azerbaijani)
            "sd" -> context.getString(R.string.language_Sindhi)
            "bn" -> context.getString(R.string.language_Bengali)
            "bg" -> context.getString(R.string.language_Bulgarian)
            "cs" -> context.getString(R.string.language_Czech)
            "da" -> context.getString(R.string.language_Danish)
            "nl" -> context.getString(R.string.language_Dutch)
            "en" -> context.getString(R.string.language_English)
            "et" -> context.getString(R.string.language_Estonian)
            "fy" -> context.getString(R.string.language_Frisian)
            "gd" -> context.getString(R.string.language_Scots)
            "ga" -> context.getString(R.string.language_Irish)
            "ka" -> context.getString(R.string.language_Georgian)
            "gu" -> context.getString(R.string.language_Gujarati)
            // No label resource exists for Haitian Creole, so its code is shown as an unknown one.
            "ht" -> languageCode
            "ha" -> context.getString(R.string.language_Hausa)
            "haw" -> context.getString(R.string.language_Hawaiian)
            "yi" -> context.getString(R.string.language_Yiddish)
            "jv" -> context.getString(R.string.language_Javanese)
            "kk" -> context.getString(R.string.language_Kazakh)
            "mk" -> context.getString(R.string.language_Macedonian)
            "sm" -> context.getString(R.string.language_Samoan)
            "mt" -> context.getString(R.string.language_Maltese)
            "ku" -> context.getString(R.string.language_Kurdish)
            "ml" -> context.getString(R.string.language_Malayalam)
            "mi" -> context.getString(R.string.language_Maori)
            "ms" -> context.getString(R.string.language_Malay)
            "my" -> context.getString(R.string.language_Burmese)
            "fa" -> context.getString(R.string.language_Persian)
            "no" -> context.getString(R.string.language_Norwegian)
            "sl" -> context.getString(R.string.language_Slovenian)
            "ps" -> context.getString(R.string.language_Pashto)
            "ro" -> context.getString(R.string.language_ro_RO)
            "pt" -> context.getString(R.string.language_Portuguese)
            "sw" -> context.getString(R.string.language_Swahili)
            "ur" -> context.getString(R.string.language_Urdu)
            "uk" -> context.getString(R.string.language_Ukrainian)
            "vi" -> context.getString(R.string.language_Vietnamese)
            "ceb" -> context.getString(R.string.language_Cebuano)
            "ig" -> context.getString(R.string.language_Igbo)
            "ky" -> context.getString(R.string.language_Kyrgyz)
            "la" -> context.getString(R.string.language_Latin)
            "lb" -> context.getString(R.string.language_Luxembourgish)
            "mg" -> context.getString(R.string.language_Malagasy)
            "mn" -> context.getString(R.string.language_Mongolian)
            "mr" -> context.getString(R.string.language_Marathi)
            "ny" -> context.getString(R.string.language_Nyanja)
            "st" -> context.getString(R.string.language_Sesotho)
            "ta" -> context.getString(R.string.language_Tamil)
            "te" -> context.getString(R.string.language_Telugu)
            "tg" -> context.getString(R.string.language_Tajik)
            "uz" -> context.getString(R.string.language_Uzbek)
            "hy" -> context.getString(R.string.language_Armenian)
            "yo" -> context.getString(R.string.language_Yoruba)
            "eu" -> context.getString(R.string.language_Basque)
            "lv" -> context.getString(R.string.language_Latvian)
            "sr" -> context.getString(R.string.language_Serbian)
            "auto" -> context.getString(R.string.language_auto)
            "th" -> context.getString(R.string.language_Thai)
            "es" -> context.getString(R.string.language_Spanish)
            "fi" -> context.getString(R.string.language_Finnish)
            "pl" -> context.getString(R.string.language_Polish)
            "fr" -> context.getString(R.string.language_French)
            "sk" -> context.getString(R.string.language_Slovak)
            "it" -> context.getString(R.string.language_Italian)
            "sq" -> context.getString(R.string.language_Albanian)
            "is" -> context.getString(R.string.language_Icelandic)
            "ru" -> context.getString(R.string.language_Russian)
            "zu" -> context.getString(R.string.language_Zulu)
            "sr-Cyrl" -> context.getString(R.string.language_Serbian2)
            "sr-Latn" -> context.getString(R.string.language_Serbian3)
            "jw" -> context.getString(R.string.language_Javanese)
            "km" -> context.getString(R.string.language_Khmer)
            "kn" -> context.getString(R.string.language_Kannada)
            "lt" -> context.getString(R.string.language_Lithuanian)
            "ne" -> context.getString(R.string.language_Nepali)
            "pa" -> context.getString(R.string.language_Punjabi)
            "si" -> context.getString(R.string.language_Sinhala)
            "sn" -> context.getString(R.string.language_Shona)
            "so" -> context.getString(R.string.language_Somali)
            "yue" -> context.getString(R.string.language_Cantonese)
            else -> languageCode
        }

        // Never null: the value is either a resource string or the caller's own code. An empty
        // input returns an empty string, because it reaches the else branch.
        return languageDisplayName
    }

}
