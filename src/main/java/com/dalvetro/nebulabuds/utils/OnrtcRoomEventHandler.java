/*
 * Callback contract for two room-leave notifications, each carrying a time value.
 */
package com.dalvetro.nebulabuds.utils;

public interface OnrtcRoomEventHandler {
    void onRtcRoomUserLeave(String inRtcRoomName,int leaveTime);
    void onRtcRoomTimeLeave(Integer time);
}
