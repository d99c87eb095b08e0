/*
 * Mutable holder for one chat message, with a getter and setter per field and a toString that
 * prints all ten fields. ChatAdapter treats a non-null type as an AI answer and reads the three Ds
 * fields only for those rows. fromid, toid and URL choose the layout and media state of the other
 * rows.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean;

public class ChatMessage {
    private String id;//...当前消息id
    private String fromid;//...是谁发的
    private String toid;//..接收者
    private String content;//..发送的内容
    /**
     * In ChatAdapter, null means text only, the values "1" and "-1" select special display states,
     * and any other value is loaded as an image address.
     */
    private String URL;// 地址
    /**
     * Any non-null value, even an empty string, switches ChatAdapter to the AI layout; the value
     * itself is never inspected.
     */
    private String type;// 消息类型
    private String DsContent;// Ai消息答案
    private String FinsDsContent;// Ai消息指引
    private String DsProblem;// Ai问题
    /**
     * A primitive long, so it reads as 0 until setTime is called.
     */
    private long time;//时间

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getFromid() {
        return fromid;
    }
    public void setFromid(String fromid) {
        this.fromid = fromid;
    }
    public String getToid() {
        return toid;
    }
    public void setToid(String toid) {
        this.toid = toid;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public long getTime() {
        return time;
    }
    public void setTime(long time) {
        this.time = time;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDsContent() {
        return DsContent;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the assignment needs no this
     * prefix.
     */
    public void setDsContent(String dsContent) {
        DsContent = dsContent;
    }

    public String getFinsDsContent() {
        return FinsDsContent;
    }

    public void setFinsDsContent(String finsDsContent) {
        FinsDsContent = finsDsContent;
    }

    public String getDsProblem() {
        return DsProblem;
    }

    public void setDsProblem(String dsProblem) {
        DsProblem = dsProblem;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so a null field prints as 'null'.
        return "ChatMessage{" +
                "id='" + id + '\'' +
                ", fromid='" + fromid + '\'' +
                ", toid='" + toid + '\'' +
                ", content='" + content + '\'' +
                ", URL='" + URL + '\'' +
                ", type='" + type + '\'' +
                ", DsContent='" + DsContent + '\'' +
                ", FinsDsContent='" + FinsDsContent + '\'' +
                ", DsProblem='" + DsProblem + '\'' +
                ", time=" + time +
                '}';
    }
}
