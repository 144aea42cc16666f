/*
 * Loads the full school list from examOnlineService. getAllSchoolInfo passes the inherited params
 * and a listener to SchoolSelectModelImpl without calling setBody. The listener sends the list of
 * SchoolBean or the error text to the view, and skips delivery when getViewRef() is null.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.model.ISchoolSelectModel;
import com.calnotec.fzonline.model.impl.SchoolSelectModelImpl;
import com.calnotec.fzonline.view.IShoolSelectView;

import java.util.List;

public class SchoolSelectPresenter extends FZBasePresenter<IShoolSelectView> {

    /**
     * The view type is IShoolSelectView, and each callback goes to the method of the same name on
     * that view.
     */
    private ISchoolSelectModel.ISchoolSelectModelListener listener = new ISchoolSelectModel.ISchoolSelectModelListener() {
        @Override
        public void getAllSchoolInfoSuccess(List<SchoolBean> data) {
            if (getViewRef() != null) {
                getViewRef().getAllSchoolInfoSuccess(data);
            }
        }

        @Override
        public void getAllSchoolInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getAllSchoolInfoFail(error);
            }
        }
    };


    @Override
    protected String getMethod() {
        return "getAllSchoolInfo";
    }

    @Override
    protected String getService() {
        return "examOnlineService";
    }

    /**
     * A new SchoolSelectModelImpl is built on each call; getAllSchoolInfo casts model to this
     * type, so a different return type here breaks that cast.
     */
    @Override
    protected FZBaseModel getModel() {
        return new SchoolSelectModelImpl();
    }

    /**
     * Loads all school info; no body is set, so params carry only the method and service.
     */
    public void getAllSchoolInfo() {
        ((SchoolSelectModelImpl) model).getAllSchoolInfo(params, listener);
    }
}
