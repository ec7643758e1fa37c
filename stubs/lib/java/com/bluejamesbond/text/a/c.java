/*
 * Stand-in for the unserved TextJustify library (com.bluejamesbond.text): the alignment constants under the
 * name its caller uses.
 */
package com.bluejamesbond.text.a;

import com.bluejamesbond.text.style.TextAlignment;

public final class c {
    public static final TextAlignment JUSTIFIED = TextAlignment.JUSTIFIED;
}
