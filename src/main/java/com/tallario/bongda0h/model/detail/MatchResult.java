package com.tallario.bongda0h.model.detail;

import java.util.ArrayList;

/**
 * Scalar fields start as zero or empty text, so their getters return no null unless a setter
 * passes one. matches alone starts null.
 */
public class MatchResult {
    private long id = 0;
    private String name = "";
    private String code = "";
    private long rank = 0;
    private String label = "";
    private long score = 0;
    private String logo = "";
    private String banner = "";
    /**
     * timestamp is stored exactly as given. This class sets no unit for it.
     */
    private long timestamp = 0;
    private ArrayList<KeyValue> matches;
    /**
     * Read by no getter here; kept as ResponseParser.parseQuizHistory fills them.
     */
    private long answerTime;
    private long questionTime;
    private String answerDate;

    public long getTimestamp() { return timestamp; }
    /**
     * The list passed in is kept by reference, so later changes to it show through getMatches.
     */
    public void setMatches(ArrayList<KeyValue> matches) { this.matches = matches;}
    public void setLabel(String label) { this.label =label; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp;}
    public String getName() { return name; }
    public void setScore(long score) {this.score = score;}
    public void setName(String name) { this.name = name; }
    public long getScore() { return score; }
    public void setId(long id) {this.id = id;}
    public void setCode(String code) { this.code = code; }
    public long getId() {return id;}
    public void setRank(long rank) {this.rank = rank;}
    public void setLogo(String logo) { this.logo = logo;}
    public String getCode() { return code; }
    public void setBanner(String banner) { this.banner = banner;}
    public ArrayList<KeyValue> getMatches() { return matches; }
    public String getLogo() { return logo; }
    public String getBanner() {return banner; }
    /*
     * A question of the quiz history (ResponseParser.parseQuizHistory). The setters write the
     * fields QuizzHistoryAdapter reads: the question is the code, the question day the name (the
     * header), the user's answer the logo, the right answer the banner, the points the score and
     * the answers the matches.
     */
    public void setAnswers(ArrayList<KeyValue> answers) { this.matches = answers; }
    public void setQuestionContent(String questionContent) { this.code = questionContent; }
    public void setQuestionDate(String questionDate) { this.name = questionDate; }
    public void setUserAnswer(String userAnswer) { this.logo = userAnswer; }
    public void setRightAnswer(String rightAnswer) { this.banner = rightAnswer; }
    public void setResultPoints(long resultPoints) { this.score = resultPoints; }
    public void setAnswerTime(long answerTime) { this.answerTime = answerTime; }
    public void setQuestionTime(long questionTime) { this.questionTime = questionTime; }
    public void setAnswerDate(String answerDate) { this.answerDate = answerDate; }
}
