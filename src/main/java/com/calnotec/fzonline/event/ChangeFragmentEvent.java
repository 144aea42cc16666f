package com.calnotec.fzonline.event;

/**
 * Describe:搜索选中后切换首页标签并定位到该目录
 */
public class ChangeFragmentEvent {

    /**
     * Id of the chosen category.
     */
    private int id;

    /**
     * The id is set once here and never changed.
     */
    public ChangeFragmentEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
