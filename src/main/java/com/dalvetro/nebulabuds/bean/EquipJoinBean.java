/*
 * Holds one entry's id, title and two int values for its background and icon, all set by the
 * constructor and changeable through setters.
 */
package com.dalvetro.nebulabuds.bean;

public class EquipJoinBean {

    private int id;
    private int JoinBg;
    private int JoinIcon;
    private String title;

    public EquipJoinBean(int id, int joinBg, int joinIcon, String title) {
        this.id = id;
        // JoinBg and JoinIcon need no this prefix because the parameter names differ from them in
        // case.
        JoinBg = joinBg;
        JoinIcon = joinIcon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJoinBg() {
        return JoinBg;
    }

    public void setJoinBg(int joinBg) {
        JoinBg = joinBg;
    }

    public int getJoinIcon() {
        return JoinIcon;
    }

    public void setJoinIcon(int joinIcon) {
        JoinIcon = joinIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
