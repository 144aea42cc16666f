/*
 * Callbacks delivering the list of all schools for selection, or a message when loading fails.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.SchoolBean;

import java.util.List;

public interface IShoolSelectView extends BaseView {
    void getAllSchoolInfoSuccess(List<SchoolBean> schoolBeanList);
    void getAllSchoolInfoFail(String msg);
}
