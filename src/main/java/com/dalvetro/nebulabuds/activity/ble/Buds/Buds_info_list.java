/*
 * Data holder for the details of one Buds entry, with ifScreen and deviceType stored as ints and
 * an added list of hidden_function_ids. It has only getters and setters and no logic. The list is
 * stored and returned as the same reference, so a caller that changes it changes this holder's
 * contents. toString prints every field, including that list.
 */
package com.dalvetro.nebulabuds.activity.ble.Buds;

import java.util.List;

public class Buds_info_list {

    private String id;
    private String brandId;
    private String name;
    private String image;
    private String introduction;
    private String blName;
    /**
     * As an int, this defaults to 0 when never set, while the string versions in Buds and BudsBean
     * default to null.
     */
    private int ifScreen;
    private int deviceType;
    /**
     * Stays null until it is set, so callers must check it before iterating.
     */
    private List<String> hidden_function_ids;

    public String getBlName() {
        return blName;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getHidden_function_ids() {
        return hidden_function_ids;
    }

    public String getId() {
        return id;
    }

    public int getIfScreen() {
        return ifScreen;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHidden_function_ids(List<String> hidden_function_ids) {
        this.hidden_function_ids = hidden_function_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfScreen(int ifScreen) {
        this.ifScreen = ifScreen;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Buds_info_list{" +
                "id='" + id + '\'' +
                ", brandId='" + brandId + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", introduction='" + introduction + '\'' +
                ", blName='" + blName + '\'' +
                ", ifScreen=" + ifScreen +
                ", deviceType=" + deviceType +
                ", hidden_function_ids=" + hidden_function_ids +
                '}';
    }

}
