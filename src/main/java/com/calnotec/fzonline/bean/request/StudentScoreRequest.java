/*
 * Request carrying only a student id, which can be set but not read back.
 */
package com.calnotec.fzonline.bean.request;

public class StudentScoreRequest {
    private int studentId;

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
