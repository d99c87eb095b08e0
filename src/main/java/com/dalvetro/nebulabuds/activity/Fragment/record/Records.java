/*
 * Plain holder for one recording, used as the row model in RecordAdapter and as the element type
 * Gson maps from stored JSON. Every field is a String even when it holds a number, so readers
 * parse it themselves: time as epoch milliseconds and duration as seconds. Gson matches JSON keys
 * to these field names, so renaming a field stops it from loading from existing stored data.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

public class Records  {
    private String id;
    private String clientCode;
    private String userid;
    private String poi;
    /**
     * When the upload setting is "1", RecordAdapter prefixes this with a server base URL to build
     * the file extra.
     */
    private String path;
    /**
     * JSON array of transcript entries whose element keys depend on audioType, as RecordAdapter
     * parses them.
     */
    private String content;
    private String translate;
    private String duration;
    private String phoneNo;
    /**
     * "4" selects the translate layout in RecordAdapter; any other value uses the timed-segment
     * layout.
     */
    private String audioType;
    private String time;
    private String summary;
    /**
     * Alternative transcript JSON that may carry speaker fields; when non-empty, RecordAdapter
     * uses it instead of content.
     */
    private String contentWithRoles;

    public String getAudioType() {
        return audioType;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPoi() {
        return poi;
    }

    public String getSummary() {
        return summary;
    }

    public String getContentWithRoles() {
        return contentWithRoles;
    }

    public String getTime() {
        return time;
    }

    public String getTranslate() {
        return translate;
    }

    public String getUserid() {
        return userid;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContentWithRoles(String contentWithRoles){this.contentWithRoles = contentWithRoles;}

    public void setTime(String time) {
        this.time = time;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "Records{" +
                "id='" + id + '\'' +
                ", clientCode='" + clientCode + '\'' +
                ", userid='" + userid + '\'' +
                ", poi='" + poi + '\'' +
                ", path='" + path + '\'' +
                ", content='" + content + '\'' +
                ", translate='" + translate + '\'' +
                ", duration='" + duration + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", audioType='" + audioType + '\'' +
                ", time='" + time + '\'' +
                ", summary='" + summary + '\'' +
                ", contentWithRoles='" + contentWithRoles + '\''+
                '}';
    }
}
