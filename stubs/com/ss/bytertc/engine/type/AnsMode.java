// Stand-in for Volcengine RTC's AnsMode (RTC not served): noise suppression modes.
package com.ss.bytertc.engine.type;

public enum AnsMode { ANS_MODE_DISABLE, ANS_MODE_LOW, ANS_MODE_MEDIUM, ANS_MODE_HIGH, ANS_MODE_AUTOMATIC }
