/*
 * Plain holder of one user's profile, statistics and balances, filled field by field through
 * setters and read back through getters. Many getters and setters are aliases over a shared field,
 * so the id, display name, phone, birthday, rate, coins, gems and balls can each be reached by
 * more than one name. No setter validates or converts its input beyond int-to-long widening, and
 * only addCoins changes a value relative to its current one.
 */
package com.tallario.bongda0h.model;

/**
 * The logged-in user's profile and balance (user/info), also used for the rows of the follow
 * lists. Coins are the user's score ("user_coins"), gems are the balance ("user_gems"), balls are
 * "user_ball".
 */
public class CoinBalance {
    /**
     * getUserId and getId both read this field and setUserId is its only writer, so the two ids
     * never differ.
     */
    private String userId;
    private String userName;
    /**
     * Read by getDisplayName, getNickName and getName and written by setDisplayName and setName,
     * so whichever setter runs last wins.
     */
    private String displayName;
    private String title;
    /**
     * getRate and getRating return this same double.
     */
    private double rate;
    private long level;
    private String email;
    private String phone;
    /**
     * A long with no unit set here; getBirthDay, getBirthDate and getDate all return it unchanged.
     */
    private long birthday;
    private String gender;
    private String password;
    private String idCoin;
    private int vipLevel;
    /**
     * Written by setCoins, setUserCoins, setTotalScores and addCoins, and read by getCoins and
     * getScore.
     */
    private long coins;
    /**
     * Read by getGems and getBalance; setGems is its only writer.
     */
    private long gems;
    /**
     * Written by setUserBall and setTotalBall and read by getBalls, getBallCount and getBallPoint.
     */
    private long balls;
    /**
     * Nothing ties totalMatches to the win, draw and lose counts: 10 matches with 3, 2 and 1
     * results are kept as given.
     */
    private long totalMatches;
    private long winCount;
    private long drawCount;
    private long loseCount;
    private long predictWinCount;
    private long predictDrawCount;
    private long predictLostCount;
    private long scoreWin;
    private long scoreLose;
    private long predictEventWin;
    private long predictEventDraw;
    private long predictEventLost;
    /**
     * followCount and followedCount are set from outside only; no method here steps them up or
     * down.
     */
    private long followCount;
    private long followedCount;
    private long vipValue;
    private long scoreBonus;
    private long scoreReturn;
    private long receivedScore;
    private long scoreShare;
    private long scoreBuy;
    private long waiting;
    /**
     * An int, like vipLevel, while the counters around it are long.
     */
    private int seniority;
    /**
     * Separate from phone: setPhone never fills msisdn and getMsisdn never falls back to phone.
     */
    private String msisdn;
    private String serviceName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Same field as getDisplayName; there is no separate nickname.
     */
    public String getNickName() {
        return displayName;
    }

    public String getName() {
        return displayName;
    }

    /**
     * Writes the same field as setDisplayName.
     */
    public void setName(String name) {
        this.displayName = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getRate() {
        return rate;
    }

    public double getRating() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getBirthDay() {
        return birthday;
    }

    public long getBirthDate() {
        return birthday;
    }

    /**
     * getDate returns the birthday, not any creation or activity time.
     */
    public long getDate() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getSex() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored string unchanged, as setPassword gave it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdCoin() {
        return idCoin;
    }

    public void setIdCoin(String idCoin) {
        this.idCoin = idCoin;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getCoins() {
        return coins;
    }

    /**
     * The score and the coins are one value, so a score change is a coin change.
     */
    public long getScore() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setUserCoins(long userCoins) {
        this.coins = userCoins;
    }

    /**
     * Widens the int to long, so any int fits, and replaces the coins instead of adding to them.
     */
    public void setTotalScores(int totalScores) {
        this.coins = totalScores;
    }

    /**
     * Plain long addition with no sign check: addCoins(-50) on 200 leaves 150, and a sum past
     * Long.MAX_VALUE wraps to a negative number.
     */
    public void addCoins(long amount) {
        this.coins += amount;
    }

    public long getGems() {
        return gems;
    }

    /**
     * Reads the gems, not the coins: with 40 gems and 900 coins it returns 40.
     */
    public long getBalance() {
        return gems;
    }

    public void setGems(long gems) {
        this.gems = gems;
    }

    public long getBalls() {
        return balls;
    }

    public long getBallCount() {
        return balls;
    }

    public long getBallPoint() {
        return balls;
    }

    /**
     * Overwrites the balls; there is no add method for balls as there is for coins.
     */
    public void setUserBall(long userBall) {
        this.balls = userBall;
    }

    /**
     * Widens the int like setTotalScores and replaces whatever setUserBall stored.
     */
    public void setTotalBall(int totalBall) {
        this.balls = totalBall;
    }

    public long getTotalMatches() {
        return totalMatches;
    }

    public void setTotalMatches(long totalMatches) {
        this.totalMatches = totalMatches;
    }

    public long getWinCount() {
        return winCount;
    }

    public void setWinCount(long winCount) {
        this.winCount = winCount;
    }

    public long getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(long drawCount) {
        this.drawCount = drawCount;
    }

    public long getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(long loseCount) {
        this.loseCount = loseCount;
    }

    public long getPredictWinCount() {
        return predictWinCount;
    }

    public void setPredictWinCount(long predictWinCount) {
        this.predictWinCount = predictWinCount;
    }

    public long getPredictDrawCount() {
        return predictDrawCount;
    }

    public void setPredictDrawCount(long predictDrawCount) {
        this.predictDrawCount = predictDrawCount;
    }

    public long getPredictLostCount() {
        return predictLostCount;
    }

    public void setPredictLostCount(long predictLostCount) {
        this.predictLostCount = predictLostCount;
    }

    public long getScoreWin() {
        return scoreWin;
    }

    public void setScoreWin(long scoreWin) {
        this.scoreWin = scoreWin;
    }

    public long getScoreLose() {
        return scoreLose;
    }

    public void setScoreLose(long scoreLose) {
        this.scoreLose = scoreLose;
    }

    public long getPredictEventWin() {
        return predictEventWin;
    }

    public void setPredictEventWin(long predictEventWin) {
        this.predictEventWin = predictEventWin;
    }

    public long getPredictEventDraw() {
        return predictEventDraw;
    }

    public void setPredictEventDraw(long predictEventDraw) {
        this.predictEventDraw = predictEventDraw;
    }

    public long getPredictEventLost() {
        return predictEventLost;
    }

    public void setPredictEventLost(long predictEventLost) {
        this.predictEventLost = predictEventLost;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(long followedCount) {
        this.followedCount = followedCount;
    }

    public long getVipValue() {
        return vipValue;
    }

    public void setVipValue(long vipValue) {
        this.vipValue = vipValue;
    }

    public long getScoreBonus() {
        return scoreBonus;
    }

    public void setScoreBonus(long scoreBonus) {
        this.scoreBonus = scoreBonus;
    }

    public long getScoreReturn() {
        return scoreReturn;
    }

    public void setScoreReturn(long scoreReturn) {
        this.scoreReturn = scoreReturn;
    }

    public long getReceivedScore() {
        return receivedScore;
    }

    public void setReceivedScore(long receivedScore) {
        this.receivedScore = receivedScore;
    }

    public long getScoreShare() {
        return scoreShare;
    }

    public void setScoreShare(long scoreShare) {
        this.scoreShare = scoreShare;
    }

    public long getScoreBuy() {
        return scoreBuy;
    }

    public void setScoreBuy(long scoreBuy) {
        this.scoreBuy = scoreBuy;
    }

    /**
     * No meaning is enforced here; any value, negative included, is kept as given.
     */
    public long getWaiting() {
        return waiting;
    }

    public void setWaiting(long waiting) {
        this.waiting = waiting;
    }

    public int getSeniority() {
        return seniority;
    }

    public void setSeniority(int seniority) {
        this.seniority = seniority;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Stores the value as given; a null stays null, and getServiceName returns it unchanged.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
