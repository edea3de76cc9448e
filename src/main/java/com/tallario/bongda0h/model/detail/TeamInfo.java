package com.tallario.bongda0h.model.detail;

/**
 * Fields start as null, false or zero until set.
 */
public class TeamInfo {
    private String teamName;
    private String teamCode;
    private String teamUrl;
    /**
     * live is set separately from startTime and endTime. Nothing here checks that the flag agrees
     * with the times, or that start comes before end.
     */
    private boolean live;
    private long startTime;
    private long endTime;
    private String teamLogo;
    /**
     * Read by no getter here; kept as ResponseParser fills them.
     */
    private long id;
    private String bannerUrl;

    public String getTeamLogo() { return teamLogo; }
    public void setStartTime(long time) { startTime = time; }
    public void setTeamName(String name) {this.teamName = name;}
    public void setLive(boolean live) { this.live = live; }
    public String getTeamCode() {return teamCode;}
    public void setEndTime(long time){endTime = time;}
    public void setTeamLogo(String logo) { this.teamLogo = logo; }
    public long getEndTime() {return endTime;}
    public void setTeamCode(String code) { this.teamCode = code; }
    public void setTeamUrl(String url) {this.teamUrl = url;}
    public boolean isLive() {return live; }
    public String getTeamUrl() { return teamUrl; }
    /*
     * A lottery code of the user (ResponseParser's list_code parser). The setters write the
     * fields LotteryCodeAdapter and LotteryCodeFragment read: the code is the logo text, the note
     * the code text, the time the end time, a winning code is live, and the day (dd-MM-yyyy) is
     * the url the codes are grouped by.
     */
    public void setCode(String code) { this.teamLogo = code; }
    public void setNote(String note) { this.teamCode = note; }
    public void setTime(long time) { endTime = time; }
    public void setCodeWin(boolean codeWin) { this.live = codeWin; }
    public void setDate(String date) { this.teamUrl = date; }
    public void setId(long id) { this.id = id; }
    public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
}
