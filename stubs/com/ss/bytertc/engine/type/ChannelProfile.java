// Stand-in for Volcengine RTC's ChannelProfile (RTC not served): room scenario.
package com.ss.bytertc.engine.type;

public enum ChannelProfile { CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_GAME, CHANNEL_PROFILE_CLOUD_GAME, CHANNEL_PROFILE_LOW_LATENCY, CHANNEL_PROFILE_CHAT_ROOM }
