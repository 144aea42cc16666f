/*
 * Request naming a category and a student, both as ints with setters and no getters.
 */
package com.calnotec.fzonline.bean.request;

public class SubjectRequest {
    private int categoryId;
    private int studentId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
