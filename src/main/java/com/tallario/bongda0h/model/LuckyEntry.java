/*
 * Gson maps one entry of a lucky draw's history from JSON keys such as "lucky_id" and
 * "mega_result" onto these public fields; absent keys leave the zero or null defaults.
 */
package com.tallario.bongda0h.model;

import com.google.gson.annotations.SerializedName;

public class LuckyEntry {
    @SerializedName("lucky_id")
    public int luckyId;

    @SerializedName("lucky_name")
    public String luckyName;

    @SerializedName("lucky_time")
    public int luckyTime;

    @SerializedName("mega_result")
    public String megaResult;

    @SerializedName("jack_ball")
    public long jackBall;

    @SerializedName("jack_coins")
    public long jackCoins;

    @SerializedName("jack_ball_num")
    public int jackBallNum;

    @SerializedName("jack_coins_num")
    public int jackCoinsNum;
}
