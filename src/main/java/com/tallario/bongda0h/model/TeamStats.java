/*
 * Holds a team's season figures: wins, draws and losses, averages, possession, pass accuracy,
 * shots, tackles and a rating as doubles, and a team name and logo. Two objects count as equal
 * when wins, draws and losses match, and hashCode is built from those same three, so equal objects
 * always hash alike.
 */
package com.tallario.bongda0h.model;

public class TeamStats {
    int wins;
    int draws;
    int losses;
    double averageGoals;
    double averagePoints;
    double possession;
    double passAccuracy;
    double shotsPerGame;
    double tackles;
    double rating;
    String teamName;
    String teamLogo;

    public int getWins() {
        return wins;
    }

    public void setAverageGoals(double averageGoals) {
        this.averageGoals = averageGoals;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getDraws() {
        return draws;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setAveragePoints(double averagePoints) {
        this.averagePoints = averagePoints;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setPossession(double possession) {
        this.possession = possession;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public double getAverageGoals() {
        return averageGoals;
    }

    public void setPassAccuracy(double passAccuracy) {
        this.passAccuracy = passAccuracy;
    }

    public double getAveragePoints() {
        return averagePoints;
    }

    public void setShotsPerGame(double shotsPerGame) {
        this.shotsPerGame = shotsPerGame;
    }

    public double getPossession() {
        return possession;
    }

    public void setTackles(double tackles) {
        this.tackles = tackles;
    }

    public double getPassAccuracy() {
        return passAccuracy;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getShotsPerGame() {
        return shotsPerGame;
    }

    public double getTackles() {
        return tackles;
    }

    public double getRating() {
        return rating;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof fails for null and for other types, so equals(null) returns false; name, logo
        // and every double are ignored, so two different teams with the same record compare equal.
        if (other instanceof TeamStats) {
            TeamStats otherStats = (TeamStats) other;
            return (getWins() == otherStats.getWins() &&
                    getDraws() == otherStats.getDraws() &&
                    getLosses() == otherStats.getLosses());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three counts as 31*(31*wins + draws) + losses: wins 3, draws 1, losses 2 give
        // 31*94 + 2 = 2916. Fields are mutable, so changing a count while the object sits in a
        // HashSet or as a HashMap key changes its hash and lookups no longer find it.
        return 31 * (31 * getWins() + getDraws()) + getLosses();
    }
}
