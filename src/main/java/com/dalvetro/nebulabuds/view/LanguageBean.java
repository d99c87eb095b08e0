package com.dalvetro.nebulabuds.view;

/**
 * One language of a language list: its name in the app language, its own (translated) name,
 * whether it is a hot pick, and the sort key LanguageUtils.sortAndGroup sets.
 */
public class LanguageBean {
    private String displayName;
    private String translatedName;
    private boolean hot;
    private String pinyinOrInitial;

    public String getDisplayName() {
        return displayName;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public boolean isHot() {
        return hot;
    }

    public String getPinyinOrInitial() {
        return pinyinOrInitial;
    }

    public void setPinyinOrInitial(String pinyinOrInitial) {
        this.pinyinOrInitial = pinyinOrInitial;
    }
}
