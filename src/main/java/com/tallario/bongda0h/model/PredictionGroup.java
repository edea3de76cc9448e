/*
 * Groups match events under a title and subtitle with a count and a total, plus status and summary
 * text; the fields are package-private, so classes in this package can also set them directly.
 */
package com.tallario.bongda0h.model;

import java.util.ArrayList;

public class PredictionGroup {
    String title;
    String subtitle;
    /**
     * Count and total are stored apart; nothing keeps either equal to the size of the item list.
     */
    int count;
    int total;
    ArrayList<MatchEvent> items;
    /**
     * The match status id as text, and the match summary, of the match/actions/ answer.
     */
    String status;
    String summary;
    public void setCount(int count) {this.count = count;}
    public void setTitle(String title) {this.title = title;}
    /**
     * Stores the caller's list itself, so later changes to it show through getItems and getEvents.
     */
    public void setItems(ArrayList<MatchEvent> items) {this.items = items;}
    public String getTitle() { return title; }
    public int getCount() { return count; }
    public void setTotal(int total) {this.total = total;}
    public void setSubtitle(String subtitle) { this.subtitle = subtitle;}
    public int getTotal() { return total; }
    public ArrayList<MatchEvent> getItems() {return items;}
    public String getSubtitle() { return subtitle; }
    /**
     * The match events are the items.
     */
    public ArrayList<MatchEvent> getEvents() {return items;}
    public String getStatus() { return status; }
    public void setStatus(String status) {this.status = status;}
    public String getSummary() { return summary; }
    public void setSummary(String summary) {this.summary = summary;}
}
