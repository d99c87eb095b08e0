package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

/**
 * One share option of the record pages: id (1 to 6), the drawable shown and its label.
 */
public class shareBean {
    private final int id;
    private final int icon;
    private final String name;

    public shareBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
