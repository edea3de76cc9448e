/*
 * Plain holder for the match vote and event counts that PredictionLoadTask fills from its server
 * response and reads back to draw the event buttons; every field starts at 0 until set.
 */
package com.tallario.bongda0h.fragments;

class VotePredictionStats {
    /**
     * Filled from pd_1, pd_draw and pd_2; any value above 0 marks that button as voted.
     */
    int homeVotes;
    int drawVotes;
    int awayVotes;
    int totalBall;
    int totalPlay;
    int totalPlayed;
    int mtPd;
    int mtBall;
    /**
     * 0 marks draw, 1 home and 2 away as the winning button; PredictionLoadTask stores 3 when the
     * response lacks it, so none is marked.
     */
    int mtResult;
    final BetFragment fragment;

    VotePredictionStats(BetFragment betfragment) {
        fragment = betfragment;
    }

    public int getMtBall() {
        return mtBall;
    }

    public int getMtPd() {
        return mtPd;
    }

    public int getMtResult() {
        return mtResult;
    }

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setDrawVotes(int i) {
        drawVotes = i;
    }

    public int getTotalBall() {
        return totalBall;
    }

    public void setTotalPlay(int i) {
        totalPlay = i;
    }

    public void setHomeVotes(int i) {
        homeVotes = i;
    }

    public int getAwayVotes() {
        return awayVotes;
    }

    public int getDrawVotes() {
        return drawVotes;
    }

    public int getHomeVotes() {
        return homeVotes;
    }

    public void setAwayVotes(int i) {
        awayVotes = i;
    }

    public void setTotalBall(int i) {
        totalBall = i;
    }

    public void setTotalPlayed(int i) {
        totalPlayed = i;
    }

    public void setMtResult(int i) {
        mtResult = i;
    }

    public void setMtPd(int i) {
        mtPd = i;
    }

    public void setMtBall(int i) {
        mtBall = i;
    }
}
