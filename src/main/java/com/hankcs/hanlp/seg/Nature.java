/*
 * Both tags are created once, when the class loads, through the library's Nature.create, and the
 * private constructor leaves the class a holder of these two constants only.
 */
package com.hankcs.hanlp.seg;

/**
 * The two extra part-of-speech tags that the keyboards give their control keys: a term tagged
 * {@link #delete} erases the last input, one tagged {@link #clear} empties it. They are registered
 * with the library's own tag table, so a term's nature can be compared with them by identity.
 */
public final class Nature {

    public static final com.hankcs.hanlp.corpus.tag.Nature delete =
            com.hankcs.hanlp.corpus.tag.Nature.create("delete");

    public static final com.hankcs.hanlp.corpus.tag.Nature clear =
            com.hankcs.hanlp.corpus.tag.Nature.create("clear");

    private Nature() {
    }
}
