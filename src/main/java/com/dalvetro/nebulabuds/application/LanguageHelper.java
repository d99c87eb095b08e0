/*
 * Turns the language code saved in PZInfoUtils into a Locale and applies it to a Context;
 * wrapContextWithLanguage calls getCurrentLocale, so both share the same fallback to the system
 * default.
 */
package com.dalvetro.nebulabuds.application;

import android.content.Context;
import android.content.res.Configuration;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.Locale;

public class LanguageHelper {

    /**
     * 获取当前应用的语言设置
     */
    public static Locale getCurrentLocale(Context context) {
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        if (language.isEmpty()) {
            return Locale.getDefault(); // 使用系统默认语言
        }
        
        // An empty saved code, or one getLocaleFromCode cannot map, falls back to the system
        // default, so a Locale is always returned.
        Locale locale = PZInfoUtils.getInstance().getLocaleFromCode(language);
        if (locale != null) {
            return locale;
        }
        
        return Locale.getDefault();
    }
    
    /**
     * 包装上下文以应用语言设置
     */
    public static Context wrapContextWithLanguage(Context context) {
        Locale locale = getCurrentLocale(context);
        
        // Also changes the process-wide default Locale; the new Configuration holds only the
        // locale, which createConfigurationContext overlays on the context's existing
        // configuration.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        
        return context.createConfigurationContext(config);
    }
}
