package com.tallario.bongda0h.model.detail;

import java.util.ArrayList;

/**
 * Both booleans start false, so a new entry is disabled and hidden until a setter says otherwise.
 */
public class ScheduleEntry {
    private long startTime;
    private long endTime;
    private boolean enabled;
    private boolean visible;
    /**
     * items is null until setItems runs. The list passed in is kept by reference, not copied.
     */
    private ArrayList<KeyValue> items;
    private String label;
    private long total;
    private String url;

    public void setStartTime(long startTime) {this.startTime = startTime;}
    public void setUrl(String url) { this.url = url; }
    public void setItems(ArrayList<KeyValue> items) { this.items = items;}
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public String getUrl() {return url; }
    public void setTotal(long total) { this.total = total; }
    public void setLabel(String label) { this.label = label; }
    public void setVisible(boolean visible) {this.visible = visible;}
    public void setEndTime(long time) {endTime = time;}
    public boolean isVisible() { return visible;}
    public long getTotal() {return total;}
    public ArrayList<KeyValue> getItems() {return items; }
    public String getLabel() { return label; }
    public long getEndTime() { return endTime; }
    /*
     * A quiz question (ResponseParser.parseQuizEvents). The setters write the fields the quiz
     * screens read: the question id is the end time QuizAnswerTask sends, the coins the total,
     * the question the label, the user's answer the url, whether the user answered enabled,
     * whether the answer is right visible, and the answers the items.
     */
    public void setEventId(long eventId) {this.startTime = eventId;}
    public void setQuestionId(long questionId) {this.endTime = questionId;}
    public void setQuestionCoins(long questionCoins) {this.total = questionCoins;}
    public void setQuestionContent(String questionContent) {this.label = questionContent;}
    public void setQuestionStatus(boolean questionStatus) {this.visible = questionStatus;}
    public void setAnswerStatus(boolean answerStatus) {this.enabled = answerStatus;}
    public void setUserAnswer(String userAnswer) {this.url = userAnswer;}
    public void setAnswers(ArrayList<KeyValue> answers) {this.items = answers;}
}
