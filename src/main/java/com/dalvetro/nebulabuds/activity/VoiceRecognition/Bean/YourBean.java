package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

/**
 * One summary module from summaryTypeList, read by Gson: id ("1" is the free module), the name
 * shown and the icon path appended to the icon host.
 */
public class YourBean {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
