/*
 * Carries a result code and a list of call log entries, each a mutable record of caller and
 * receiver ids, title, duration, creation time, type, status and the language of each side.
 * Getters and setters pass values straight through without checks or copies.
 */
package com.dalvetro.nebulabuds.bean;

import java.util.List;

public class CommunicationBean {

    private int code;
    /**
     * Null until setCallLogList is called; the setter keeps the caller's list itself, so later
     * changes to that list show here.
     */
    private List<CallLogListDTO> callLogList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CallLogListDTO> getCallLogList() {
        return callLogList;
    }

    public void setCallLogList(List<CallLogListDTO> callLogList) {
        this.callLogList = callLogList;
    }

    /**
     * One call record; numeric fields start at 0 and string fields at null until set.
     */
    public static class CallLogListDTO {

        private int id;
        private String caller_id;
        private String receiver_id;
        private String title;
        private int duration;
        /**
         * Held as a long, unlike duration, so it can hold values past the int limit of
         * 2,147,483,647.
         */
        private long createtime;
        private int type;
        private String status;
        /**
         * The caller's and receiver's languages are kept as separate strings.
         */
        private String caller_lan;
        private String receiver_lan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCaller_id() {
            return caller_id;
        }

        public void setCaller_id(String caller_id) {
            this.caller_id = caller_id;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCaller_lan() {
            return caller_lan;
        }

        public void setCaller_lan(String caller_lan) {
            this.caller_lan = caller_lan;
        }

        public String getReceiver_lan() {
            return receiver_lan;
        }

        public void setReceiver_lan(String receiver_lan) {
            this.receiver_lan = receiver_lan;
        }
    }
}
