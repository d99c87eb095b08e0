package com.dalvetro.nebulabuds.tool.constants;

/**
 * 壁纸传输进度事件: a progress text, or "st" at the start and "ex" at the end.
 */

public class ScheduleEvent {
    private String schedule;

    public ScheduleEvent(String schedule) {
        this.schedule = schedule;
    }

    public String getSchedule() {
        return schedule;
    }
}
