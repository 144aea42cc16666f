/*
 * Requests category info for the home screen through propagandaOnlineService.
 * getCategoryInfoParams passes the CategoryStateRequest to setBody and asks HomeModelImpl for
 * category info, using the inherited params and a listener. The listener also implements
 * title-list callbacks, but no method here starts a title-list request, so those forward only if
 * the model calls them. Every callback skips delivery when getViewRef() is null.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.bean.TitleBean;
import com.calnotec.fzonline.bean.request.CategoryStateRequest;
import com.calnotec.fzonline.model.IHomeModel;
import com.calnotec.fzonline.model.impl.HomeModelImpl;
import com.calnotec.fzonline.view.IHomeView;

import java.util.List;

public class HomePresenter extends FZBasePresenter<IHomeView> {

    private CategoryStateRequest request = new CategoryStateRequest();
    /**
     * There are four callbacks here, in two success and failure pairs: one pair for title lists
     * and one for category info.
     */
    private IHomeModel.IHomeModelListener listener = new IHomeModel.IHomeModelListener() {
        @Override
        public void getAllTitleListSuccess(List<TitleBean> data) {
            if (getViewRef() != null) {
                getViewRef().getAllTitleListSuccess(data);
            }
        }

        @Override
        public void getAllTitleListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getAllTitleListFail(error);
            }
        }

        @Override
        public void getCategoryInfoSuccess(List<CategoryInfoBean> data) {
            if (getViewRef() != null) {
                getViewRef().getCategoryInfoSuccess(data);
            }
        }

        @Override
        public void getCategoryInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getCategoryInfoFail(error);
            }
        }
    };


    /**
     * The method name given here is getCategoryList, while the model call below is named
     * getCategoryInfo; the string returned here is the one that goes into params.
     */
    @Override
    protected String getMethod() {
        return "getCategoryList";
    }

    @Override
    protected String getService() {
        return "propagandaOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new HomeModelImpl();
    }


    public CategoryStateRequest getRequest() {
        return request;
    }

    /**
     * setBody runs before the request so it carries the current request fields; if model is not a
     * HomeModelImpl, the cast throws.
     */
    public void getCategoryInfoParams() {
        setBody(request);
        ((HomeModelImpl) model).getCategoryInfo(params, listener);
    }
}
