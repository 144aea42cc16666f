/*
 * School with an id and a name; like SubjectItemBean, it extends CheckBean.
 */
package com.calnotec.fzonline.bean;

import com.belnorex.base.bean.CheckBean;

public class SchoolBean extends CheckBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
