/*
 * Declares an app-update check that takes no params and reports an AppVersionBean or an error
 * message to its listener.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.AppVersionBean;

/**
 * MainModel接口
 */

public interface IMainModel extends FZBaseModel {

    interface IMainModelListener {

        void doAppUpdateSuccess(AppVersionBean data);

        void doAppUpdateFail(String errMsg);
    }

    void doAppUpdate(IMainModelListener listener);
}
