/*
 * Holds the logged-in student's info in one process-wide instance, made through Singleton's create
 * hook. Readers get null until setStudentInfoEntity is called, and again after clearAll.
 */
package com.calnotec.fzonline.manager;

import com.belnorex.base.utils.Singleton;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;

public class StudentManager {

    private final static Singleton<StudentManager> STUDENT_MANAGER_SINGLETON = new Singleton<StudentManager>() {
        @Override
        protected StudentManager create() {
            return new StudentManager();
        }
    };

    public static StudentManager getInstance() {
        return STUDENT_MANAGER_SINGLETON.get();
    }

    private StudentManager() {

    }

    private StudentInfoEntity studentInfoEntity;

    public StudentInfoEntity getStudentInfoEntity() {
        return studentInfoEntity;
    }

    public void setStudentInfoEntity(StudentInfoEntity studentInfoEntity) {
        this.studentInfoEntity = studentInfoEntity;
    }

    /**
     * Called on logout; it resets only this in-memory field.
     */
    public void clearAll() {
        this.studentInfoEntity = null;
    }
}
