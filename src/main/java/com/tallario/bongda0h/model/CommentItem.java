package com.tallario.bongda0h.model;

/**
 * A message of an inbox conversation: its text and when it was sent.
 */
public class CommentItem {
    private String content;
    /**
     * Unix seconds; the conversation pages by it.
     */
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public long getCreatedTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
