// Stand-in for the IM SDK's V2TIMUserFullInfo (IM not served): the full profile, here only the base fields.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
}
