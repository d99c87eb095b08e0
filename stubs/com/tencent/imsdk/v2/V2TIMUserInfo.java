// Stand-in for the IM SDK's V2TIMUserInfo (IM not served): user id, nickname and avatar URL.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    protected String userID;
    protected String nickName;
    protected String faceUrl;

    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
}
