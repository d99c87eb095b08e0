// Stand-in for Volcengine RTC's UserInfo (RTC not served): user id and extra info.
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid;
    private final String extraInfo;

    public UserInfo(String uid, String extraInfo) { this.uid = uid; this.extraInfo = extraInfo; }

    public String getUid() { return uid; }

    @Override public String toString() { return "UserInfo{uid='" + uid + "', extraInfo='" + extraInfo + "'}"; }
}
