/*
 * Event carrying one freshly loaded category list. CategoryFragment puts the first tab's list in
 * data1 and the other tab's in data2, leaving the unused one null, and HomeFragment stores
 * whichever one is set.
 */
package com.calnotec.fzonline.event;

import com.calnotec.fzonline.bean.CategoryInfoBean;

import java.util.List;

/**
 * Describe:刷新二级目录的目录
 */
public class UpdateCategoryEvent {

    private List<CategoryInfoBean> data1 = null;
    private List<CategoryInfoBean> data2 = null;

    public UpdateCategoryEvent(List<CategoryInfoBean> data1, List<CategoryInfoBean> data2) {
        this.data1 = data1;
        this.data2 = data2;
    }

    public List<CategoryInfoBean> getData1() {
        return data1;
    }

    public void setData1(List<CategoryInfoBean> data1) {
        this.data1 = data1;
    }

    public List<CategoryInfoBean> getData2() {
        return data2;
    }

    public void setData2(List<CategoryInfoBean> data2) {
        this.data2 = data2;
    }
}
