/*
 * Holds one purchasable code: its number, coin price and id. LotteryBuyInfoTask fills it, and the
 * dialog adapter and BuyCodeTask read it. id is stored but has no getter.
 */
package com.tallario.bongda0h.fragments;

class LotteryCode {
    final LotteryCodeFragment fragment;
    private int code;
    private int coins;
    private int id;

    LotteryCode(LotteryCodeFragment fragment) {
        this.fragment = fragment;
    }

    public int getCoins() {
        return coins;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
