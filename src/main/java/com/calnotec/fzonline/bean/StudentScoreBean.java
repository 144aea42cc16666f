/*
 * Read-only score record: a title name, the points reached and the points possible, both as ints.
 */
package com.calnotec.fzonline.bean;

public class StudentScoreBean {
    private String titleName;
    private int score;
    private int totalScore;

    public String getTitleName() {
        return titleName;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
