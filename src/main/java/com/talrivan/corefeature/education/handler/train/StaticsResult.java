/*
 * Holds three counts set in the constructor in the order red, silver, gold, and returns each
 * unchanged through its getter; no range check is made.
 */
package com.talrivan.corefeature.education.handler.train;

/**
 * Finished units of a group counted by the cup earned: one cup is red, two silver, three or more
 * gold.
 */
public class StaticsResult {

    int red;
    int silver;
    int gold;

    public StaticsResult(int red, int silver, int gold) {
        this.red = red;
        this.silver = silver;
        this.gold = gold;
    }

    public int getRed() {
        return red;
    }

    public int getSilver() {
        return silver;
    }

    public int getGold() {
        return gold;
    }
}
