package com.garvirio.hbdi.model.JSON;

/**
 * Scores for quadrants A to D, one ScoreItem each. The fields are package-private and uppercase,
 * while the setters take lowercase parameter names but write to the same fields.
 */
public class Score {

    ScoreItem A;
    ScoreItem B;
    ScoreItem C;
    ScoreItem D;

    /**
     * @return The a
     */
    public ScoreItem getA() {
        return A;
    }

    /**
     * @param a The a
     */
    public void setA(ScoreItem a) {
        this.A = a;
    }

    /**
     * @return The b
     */
    public ScoreItem getB() {
        return B;
    }

    /**
     * @param b The b
     */
    public void setB(ScoreItem b) {
        this.B = b;
    }

    /**
     * @return The c
     */
    public ScoreItem getC() {
        return C;
    }

    /**
     * @param c The c
     */
    public void setC(ScoreItem c) {
        this.C = c;
    }

    /**
     * @return The d
     */
    public ScoreItem getD() {
        return D;
    }

    /**
     * @param d The d
     */
    public void setD(ScoreItem d) {
        this.D = d;
    }

}
