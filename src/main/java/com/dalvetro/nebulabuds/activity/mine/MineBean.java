/*
 * Holds one settings row's display data, an int id that MineAdapter checks for special rows, and a
 * style code it switches on. Every field has a setter, so a row can be changed and then rebound.
 */
package com.dalvetro.nebulabuds.activity.mine;

/**
 * 设置页面  列表bean
 */
public class MineBean {
    private int id;
    private int icon;
    private String name;
    private String arrows;
    /**
     * The accessory mode read by MineAdapter: the values 0 to 4 each show something, and any other
     * value shows no accessory.
     */
    private int iconArrows;
    private boolean isUpload;

    public MineBean(int id, int icon, String name, String arrows, int iconArrows, boolean isUpload) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.arrows = arrows;
        this.iconArrows = iconArrows;
        this.isUpload = isUpload;
    }

    /**
     * Leaves isUpload at its default of false, so rows built this way with mode 3 or 4 show
     * spoken_cancel.
     */
    public MineBean(int id, int icon, String name, String arrows, int iconArrows) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.arrows = arrows;
        this.iconArrows = iconArrows;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArrows() {
        return arrows;
    }

    public void setArrows(String arrows) {
        this.arrows = arrows;
    }

    public int getIconArrows() {
        return iconArrows;
    }

    public void setIconArrows(int iconArrows) {
        this.iconArrows = iconArrows;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
