/*
 * Callbacks delivering the app version bean from an update check, or a failure message.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.AppVersionBean;

public interface IMainView extends BaseView {

    void doAppUpdateSuccess(AppVersionBean appVersionEntity);

    void doAppUpdateFail(String msg);
}
