/*
 * Read-only category record with id, name, intro and image. It is Serializable so it can travel as
 * an intent extra, as FunctionActivity.startActivity does.
 */
package com.calnotec.fzonline.bean;

import java.io.Serializable;

public class CategoryInfoBean implements Serializable {
    private int id;
    private String name;
    private String intro;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }
}
