/*
 * Gson reads one lucky draw result into public fields, with its past draws as LuckyEntry objects;
 * lucky_time is a long here but an int in LuckyEntry.
 */
package com.tallario.bongda0h.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckyResult {
    @SerializedName("lucky_name")
    public String luckyName;

    @SerializedName("lucky_time")
    public long luckyTime;

    @SerializedName("mega_result")
    public String megaResult;

    @SerializedName("jack_ball")
    public long jackBall;

    @SerializedName("jack_coins")
    public long jackCoins;

    @SerializedName("lucky_id")
    public int luckyId;
    /**
     * A missing "history" key leaves this list null, not empty.
     */
    @SerializedName("history")
    public List<LuckyEntry> history;
}
