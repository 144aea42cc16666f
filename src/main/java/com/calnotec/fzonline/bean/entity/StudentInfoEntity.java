/*
 * Mutable, Serializable student record holding id, WeChat openid, name, sex, school id and school
 * name. The same type serves as the request that EditInfoActivity fills, as the value held by
 * StudentManager and as the object put in Stash.
 */
package com.calnotec.fzonline.bean.entity;

import java.io.Serializable;

public class StudentInfoEntity implements Serializable {
    private int id;
    private String openId;
    private String name;
    private int sex;
    private int schoolId;
    private String schoolName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    /**
     * EditInfoActivity writes 1 or 2 here and treats only 2 as woman when reading.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
