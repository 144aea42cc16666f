/*
 * Result of one test, set field by field: the score reached, the total possible, the student id
 * and the examination id, matching SubjectBean.getExaminationsId.
 */
package com.calnotec.fzonline.bean.request;

public class TestScoreRequest {
    private int score;
    private int totalScore;
    private int studentId;
    private int examinationsId;

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setExaminationsId(int examinationsId) {
        this.examinationsId = examinationsId;
    }
}
