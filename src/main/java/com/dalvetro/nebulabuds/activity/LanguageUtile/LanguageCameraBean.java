/*
 * Holds one language entry as read from the asset JSON lists: names for display and search, group
 * words for the alphabetical sections, and codes used for selection and label lookup. Gson fills
 * the fields directly by reflection, matching each JSON key to the exact capitalized field name,
 * so renaming a field changes which key it reads.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

public class LanguageCameraBean {

    private String EnName;
    private String ShowName;
    private String EnFirstWord;
    private String CnFirstWord;
    private String CnName;
    /**
     * AzureCode identifies the entry when selecting and check-marking; TranslateCode is what the
     * list passes to the display-name lookup.
     */
    private String AzureCode;
    private String TranslateCode;
    private String LocalCode;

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

    public String getTranslateCode() {
        return TranslateCode;
    }

    public void setAzureCode(String azureCode) {
        AzureCode = azureCode;
    }

    public void setCnFirstWord(String cnFirstWord) {
        CnFirstWord = cnFirstWord;
    }

    public void setCnName(String cnName) {
        CnName = cnName;
    }

    public void setEnFirstWord(String enFirstWord) {
        EnFirstWord = enFirstWord;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    public void setLocalCode(String localCode) {
        LocalCode = localCode;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public void setTranslateCode(String translateCode) {
        TranslateCode = translateCode;
    }

}
