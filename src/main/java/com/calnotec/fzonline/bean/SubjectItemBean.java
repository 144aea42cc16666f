package com.calnotec.fzonline.bean;

import com.belnorex.base.bean.CheckBean;

/**
 * One answer option of a question; the check state is the user's choice.
 */
public class SubjectItemBean extends CheckBean {
    /**
     * The option text shown to the user, fixed at construction.
     */
    private String option;

    public SubjectItemBean(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
