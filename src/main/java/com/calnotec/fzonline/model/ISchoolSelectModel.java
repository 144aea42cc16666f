/*
 * Declares loading all schools for the school picker from Params, with the list or an error
 * message delivered later through the listener.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 选择学校IModel接口
 */

public interface ISchoolSelectModel extends FZBaseModel {

    interface ISchoolSelectModelListener {

        void getAllSchoolInfoSuccess(List<SchoolBean> list);

        void getAllSchoolInfoFail(String errMsg);
    }

    void getAllSchoolInfo(Params params, ISchoolSelectModelListener listener);
}
