package com.garvirio.hbdi.model.JSON;

/**
 * Mode labels for upper, lower, left and right, each kept as plain text. Every field stays null
 * until its setter runs.
 */
public class Summary {

    private String upper_mode;
    private String lower_mode;
    private String left_mode;
    private String right_mode;

    /**
     * @return The upper_mode
     */
    public String getUpper_mode() {
        return upper_mode;
    }

    /**
     * @param upper_mode The upper_mode
     */
    public void setUpper_mode(String upper_mode) {
        this.upper_mode = upper_mode;
    }

    /**
     * @return The lower_mode
     */
    public String getLower_mode() {
        return lower_mode;
    }

    /**
     * @param lower_mode The lower_mode
     */
    public void setLower_mode(String lower_mode) {
        this.lower_mode = lower_mode;
    }

    /**
     * @return The left_mode
     */
    public String getLeft_mode() {
        return left_mode;
    }

    /**
     * @param left_mode The left_mode
     */
    public void setLeft_mode(String left_mode) {
        this.left_mode = left_mode;
    }

    /**
     * @return The right_mode
     */
    public String getRight_mode() {
        return right_mode;
    }

    /**
     * @param right_mode The right_mode
     */
    public void setRight_mode(String right_mode) {
        this.right_mode = right_mode;
    }

}
