/*
 * Holds one language entry as Gson parses it from the language JSON assets, with a plain getter
 * and setter per field. Gson's default naming matches JSON keys to these field names exactly, so
 * renaming a field leaves it null after parsing. The three name fields are searched by the
 * selectors, and the FirstWord fields drive side-bar highlighting and the "#" exclusion.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

public class LanguageSelectorBean {
    /**
     * Compared case-insensitively with "auto" by the dialog's filter, and case-sensitively with
     * currentLanguage when scrolling to the current entry.
     */
    private String AzureCode;

    private String CnFirstWord;
    private String CnName;
    private String EnFirstWord;
    private String EnName;
    private String LocalCode;
    private String ShowName;
    private String SynSpeaker;
    private String TranslateCode;

    public String getAzureCode() {
        return AzureCode;
    }

    public String getCnFirstWord() {
        return CnFirstWord;
    }

    public String getCnName() {
        return CnName;
    }

    public String getEnFirstWord() {
        return EnFirstWord;
    }

    public String getEnName() {
        return EnName;
    }

    public String getLocalCode() {
        return LocalCode;
    }

    public String getShowName() {
        return ShowName;
    }

    public String getSynSpeaker() {
        return SynSpeaker;
    }

    public String getTranslateCode() {
        return TranslateCode;
    }

    public void setAzureCode(String azureCode) {
        this.AzureCode = azureCode;
    }

    public void setCnFirstWord(String cnFirstWord) {
        this.CnFirstWord = cnFirstWord;
    }

    public void setCnName(String cnName) {
        this.CnName = cnName;
    }

    public void setEnFirstWord(String enFirstWord) {
        this.EnFirstWord = enFirstWord;
    }

    public void setEnName(String enName) {
        this.EnName = enName;
    }

    public void setLocalCode(String localCode) {
        this.LocalCode = localCode;
    }

    public void setShowName(String showName) {
        this.ShowName = showName;
    }

    public void setSynSpeaker(String synSpeaker) {
        this.SynSpeaker = synSpeaker;
    }

    public void setTranslateCode(String translateCode) {
        this.TranslateCode = translateCode;
    }
}
