/*
 * Holds one brand record: its name, id, image path and client id, with plain getters and setters.
 * The brand adapters join the image path to an image base before loading it.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand;

public class BleBrandBean {

    private String brandName;

    private String id;

    private String image;

    private String clientId;

    public String getBrandName() {
        return brandName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
    @Override
    public String toString() {
        // Prints only id and brandName; image and clientId are left out.
        return "BleBrandBean{" +
                "id='" + id + '\'' +
                ", brandName='" + brandName + '\'' +
                '}';
    }
}
