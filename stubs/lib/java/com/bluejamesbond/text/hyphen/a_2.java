/*
 * Stand-in for the unserved TextJustify library (com.bluejamesbond.text): the hyphenator, under the names
 * its caller uses (a(pattern) = the hyphenator of a language pattern; a_3 = the patterns). A plain
 * TextView hyphenates by itself, so this only carries the chosen pattern.
 */
package com.bluejamesbond.text.hyphen;

public class a_2 {
    private final a_3 pattern;

    private a_2(a_3 pattern) {
        this.pattern = pattern;
    }

    public static a_2 a(a_3 pattern) {
        return new a_2(pattern);
    }

    public enum a_3 { c }
}
