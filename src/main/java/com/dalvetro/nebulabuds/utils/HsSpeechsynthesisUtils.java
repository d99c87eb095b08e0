/*
 * Configures a speech engine for a single text-to-speech request and starts it. It picks a voice
 * from the language tag, then sets speed, optional volume and the text on the given engine handle,
 * and finally sends two directives on that same handle.
 */
package com.dalvetro.nebulabuds.utils;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

public class HsSpeechsynthesisUtils {

    public void HsTTS(SpeechEngine mSpeechEngine, String language, long engineParams,String text){
            // This is the default voice for any tag not listed below. "en-US" also maps to it. The
            // language must not be null, since equals is called on it.
            String language_id = "zh_male_shaonianzixin_moon_bigtts";
            if (language.equals("zh-CN")) {
                language_id = "zh_male_shaonianzixin_moon_bigtts";
            } else if (language.equals("en-US")) {
                language_id = "zh_male_shaonianzixin_moon_bigtts";
            } else if (language.equals("ja-JP")) {
                language_id = "multi_male_wanqudashu_moon_bigtts";
            } else if (language.equals("es-ES")) {
                language_id = "multi_male_wanqudashu_moon_bigtts";
            }
        // With a null engine the method does nothing and reports nothing.
        if (mSpeechEngine != null) {
            mSpeechEngine.setOptionString(engineParams, "tts_voice_type_online", language_id);
            mSpeechEngine.setOptionInt(engineParams, "tts_speed", 10);
            // Volume is set only when the device type is "3". For any other type, no volume option
            // is set here.
            if (Constants.deviceType.equals("3")){
                mSpeechEngine.setOptionInt(engineParams, "tts_volume", 30);
            }
            mSpeechEngine.setOptionString(engineParams, "tts_text", text);
            mSpeechEngine.sendDirective(engineParams, 2001, "");
            mSpeechEngine.sendDirective(engineParams, 1000, "");
            mSpeechEngine.setOptionInt(engineParams, "tts_data_callback_mode", 2);
        }
    }
}
