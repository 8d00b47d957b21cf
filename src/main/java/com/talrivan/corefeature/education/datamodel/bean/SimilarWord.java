/*
 * Pairs a word with its similarity score as serializable data that is filled through setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A word similar to a chinese word: n is the word, similar how close it is.
 */
public class SimilarWord implements Serializable {

    String n;
    /**
     * A boxed Double, so it stays null when no score was set, unlike a primitive double.
     */
    Double similar;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public Double getSimilar() {
        return similar;
    }

    public void setSimilar(Double similar) {
        this.similar = similar;
    }
}
