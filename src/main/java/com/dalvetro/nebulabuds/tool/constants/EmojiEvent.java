/*
 * Event object carrying one integer emoji id, set by the constructor and changeable through
 * setEmojiId.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 表情事件
 */

public class EmojiEvent {
    private int emojiId;

    public EmojiEvent(int emojiId) {
        this.emojiId = emojiId;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }
}
