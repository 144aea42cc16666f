package com.belnorex.base.bean;

import java.io.Serializable;

/**
 * An item of a list whose rows can be checked; AppUtils.doSingleSelection keeps one checked.
 */
public abstract class CheckBean implements Serializable {
    /**
     * Unchecked by default; Serializable so items can travel in bundles.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
