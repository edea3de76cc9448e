package com.tallario.bongda0h.model;

/**
 * A league row: my_leagues_v2 / league table columns (id, sname, name, league group, priority),
 * plus the list flags the choosers set (checked, followed, selected, myLeague).
 */
public class League {
    private int id;
    private String name;
    private String sname;
    /**
     * The league group, which the league lists also call the ball id.
     */
    private int groupId;
    private String groupName;
    private int priority;
    private int myLeague;
    private int checked;
    private int followed;
    private int selected;
    private int logoUrl;
    private int rank;
    private String country;
    /**
     * Also the flag name: country flags are keyed by country id.
     */
    private String countryId;
    /**
     * The names of the league's featured teams, which the league table highlights.
     */
    private String vnLeagueMain;
    private String vnLeagueMainTeam;
    private String displayName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getBallId() {
        return groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMyLeague(int myLeague) {
        this.checked = myLeague;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setFollowed(int followed) {
        this.checked = followed;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * The league id of a tapped league header (its time); the id set before it from the header's
     * summary is the league's group.
     */
    public void setCode(int code) {
        this.groupId = id;
        this.id = code;
    }

    public void setLogoUrl(int logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getLeagueCountry() {
        return countryId;
    }

    public String getVNLeagueMain() {
        return vnLeagueMain;
    }

    public String getVNLeagueMainTeam() {
        return vnLeagueMainTeam;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
