/*
 * Holds one ball result as an id, a number, a result text and a name, filled through setters;
 * callers read back the id and the result text.
 */
package com.tallario.bongda0h.model;

public class BallResult {
    private int ballId;
    private int ballNum;
    private String ballResult;
    private String ballName;

    public int getBallId() {return ballId;}
    public void setBallId(int ballId) {this.ballId = ballId;}
    public void setBallName(String ballName) {this.ballName = ballName;}
    public String getBallResult() {return ballResult;}

    public void setBallNum(int ballNum) {this.ballNum = ballNum;}
    public void setBallResult(String ballResult) { this.ballResult = ballResult; }
}
