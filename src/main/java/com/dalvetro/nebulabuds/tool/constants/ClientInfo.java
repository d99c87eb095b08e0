/*
 * Holds a client's active MAC, client id, activation code and active name, with a getter and a
 * setter for each field. The constructor sets the MAC, client id and activation code. activeName
 * stays null until setActiveName is called, so readers must allow for a missing name.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 本机客户端mac地址实体类
 * */
public class ClientInfo {
    private String activeMac;
    private String clientid;
    private String activeName;
    private String activeCode;

    public ClientInfo(String activeMac, String clientid, String activeCode) {
        this.activeMac = activeMac;
        this.clientid = clientid;
        this.activeCode = activeCode;
    }


    public String getActiveCode() {
        return activeCode;
    }

    public String getActiveMac() {
        return activeMac;
    }

    public String getActiveName() {
        return activeName;
    }

    public String getClientid() {
        return clientid;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setActiveMac(String activeMac) {
        this.activeMac = activeMac;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
