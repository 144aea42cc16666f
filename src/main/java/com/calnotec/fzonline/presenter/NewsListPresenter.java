/*
 * Loads news lists from propagandaOnlineService. doGetNewsList builds its own anonymous Params
 * that carry the method name passed in and a fixed service name, then passes them to
 * NewsListModelImpl. The inherited getMethod and getService return null and are not used in this
 * path. The news list or the error is forwarded to the view only while getViewRef() is not null.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.NewsBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.model.INewsListModel;
import com.calnotec.fzonline.model.impl.NewsListModelImpl;
import com.calnotec.fzonline.view.INewsListView;

import java.util.List;

public class NewsListPresenter extends FZBasePresenter<INewsListView> {

    /**
     * This field stays null until the first doGetNewsList call and then holds the same Params for
     * every later call.
     */
    private Params newListParams = null;

    private INewsListModel.INewsListModelListener listener = new INewsListModel.INewsListModelListener() {
        @Override
        public void doGetNewsListSuccess(List<NewsBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetNewsListSuccess(data);
            }
        }

        @Override
        public void doGetNewsListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetNewsListFail(error);
            }
        }
    };


    @Override
    protected String getMethod() {
        return null;
    }

    @Override
    protected String getService() {
        return null;
    }

    @Override
    protected FZBaseModel getModel() {
        return new NewsListModelImpl();
    }


    /**
     * The method name is captured from the first call only; for example, doGetNewsList("a")
     * followed by doGetNewsList("b") sends "a" both times.
     */
    public void doGetNewsList(final String method) {
        // The params are built once, on the first call
        if (newListParams == null) {
            // An anonymous Params is used so the method name can come from the argument instead of
            // the presenter's own getMethod, which returns null.
            newListParams = new Params() {
                @Override
                public String getMethod() {
                    return method;
                }

                @Override
                public String getService() {
                    return "propagandaOnlineService";
                }
            };
        }
        ((NewsListModelImpl) model).doGetNewsList(newListParams, listener);
    }


}
