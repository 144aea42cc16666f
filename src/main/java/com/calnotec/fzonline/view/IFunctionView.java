/*
 * Callbacks that hand the view a loaded list of function details, or a failure message.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.FunctionBean;

import java.util.List;

public interface IFunctionView extends BaseView {
    void doGetDetailsListSuccess(List<FunctionBean> functionBeanList);
    void doGetDetailsListFail(String msg);
}
