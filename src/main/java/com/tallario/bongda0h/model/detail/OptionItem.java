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
}
