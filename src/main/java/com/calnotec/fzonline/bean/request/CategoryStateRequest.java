/*
 * Request body carrying a single int type value, readable and writable.
 */
package com.calnotec.fzonline.bean.request;

public class CategoryStateRequest {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
