package com.tallario.bongda0h.model.detail;

/**
 * Defaults make a new item an empty, disabled entry with zero count and amount. getText returns
 * null only after setText(null).
 */
public class OptionItem {
    private String text = "";
    private long count = 0;
    private long amount = 0;
    private boolean enabled = false;
    public long getCount() { return count; }

    public void setCount(long count) { this.count = count;}
    public void setText(String t) {text = t;}
    public void setEnabled(boolean enabled) { this.enabled = enabled;}
    public void setAmount(long value) {amount = value;}
    public boolean isEnabled() {return enabled;}
    public String getText() { return text;}
    public long getAmount() { return amount; }
    /*
     * The answer to a quiz answer (ResponseParser.parseUserResult), read by QuizzAnswerCallback:
     * a right answer is enabled, the message is the text, the points won the amount and the
     * user's coins the count.
     */
    public void setStatus(boolean status) { this.enabled = status;}
    public void setMessage(String message) {text = message;}
    public void setResultPoint(long resultPoint) {amount = resultPoint;}
    public void setUserCoins(long userCoins) { this.count = userCoins;}
}
