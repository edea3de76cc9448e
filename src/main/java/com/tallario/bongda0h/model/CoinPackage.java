package com.tallario.bongda0h.model;

/**
 * A gold pack bought with gems (user/gem/gold): the gems it costs, the coins it gives, the saving
 * text and its type.
 */
public class CoinPackage {
    private long gems;
    private long coins;
    private String gemSave;
    private String type;

    public CoinPackage(long gems, long coins, String gemSave, String type) {
        this.gems = gems;
        this.coins = coins;
        this.gemSave = gemSave;
        this.type = type;
    }

    public long getGems() {
        return gems;
    }

    public long getGemCost() {
        return gems;
    }

    public long getCoins() {
        return coins;
    }

    public long getCoinAmount() {
        return coins;
    }

    public long getAmount() {
        return coins;
    }

    public String getGemSave() {
        return gemSave;
    }

    public String getType() {
        return type;
    }
}
