/*
 * Request with a category id and a list id; only the list id has a getter.
 */
package com.calnotec.fzonline.bean.request;

public class FunctionRequest {
    private int categoryId;
    private int listId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }
}
