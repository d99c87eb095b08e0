package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

/**
 * One subtitle line of a picture-in-picture session: the recognized text and its translation.
 */
public class painitngBean {
    private String text;
    private String translate;

    public painitngBean() {
    }

    public painitngBean(String text, String translate) {
        this.text = text;
        this.translate = translate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
