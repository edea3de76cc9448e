package com.tallario.bongda0h.model.detail;

/**
 * Pair of strings. Both stay null until set, and neither is checked.
 */
public class KeyValue {
    private String key;
    private String value;

    public void setValue(String value) {this.value = value;}
    public String getValue() { return value;}
    public String getKey() { return key; }
    public void setKey(String key) {this.key = key;}
    /**
     * The answer's letter ("a_name") is the key and its text ("a_content") the value.
     */
    public void setName(String name) {this.key = name;}
    public void setContent(String content) {this.value = content;}
}
