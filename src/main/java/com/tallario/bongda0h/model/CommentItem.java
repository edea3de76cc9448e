package com.tallario.bongda0h.model;

/**
 * A message of an inbox conversation: its text and when it was sent. It is a Category so the
 * conversation sorts with AsComparator, which orders by the creation time.
 */
public class CommentItem extends Category {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unix seconds; the conversation pages by it.
     */
    public long getTime() {
        return getCreatedAt();
    }

    public long getCreatedTime() {
        return getCreatedAt();
    }

    public void setTime(long time) {
        setCreatedAt(time);
    }
}
