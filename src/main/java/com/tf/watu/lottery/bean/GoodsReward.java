/*
 * Holds a coin count and a list of number strings; getNumbers creates and stores an empty list on
 * first call so it never returns null, though the public field can still be read as null.
 */
package com.tf.watu.lottery.bean;

import java.util.ArrayList;

public class GoodsReward {
    public int coins;
    public ArrayList<String> numbers;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public ArrayList<String> getNumbers() {
        if (numbers == null) {
            numbers = new ArrayList<String>();
        }
        return numbers;
    }

    public void setNumbers(ArrayList<String> numbers) {
        this.numbers = numbers;
    }
}
