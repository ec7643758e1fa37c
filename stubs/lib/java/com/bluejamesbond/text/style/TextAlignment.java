/*
 * Stand-in for the unserved TextJustify library (com.bluejamesbond.text): text alignments of a DocumentView.
 */
package com.bluejamesbond.text.style;

public enum TextAlignment { LEFT, JUSTIFIED }
