/*
 * Holds one presenter for a view: bindPresenter builds it through createPresenter, which returns
 * null here and must be overridden, then attaches the view; unBindPresenter detaches it.
 */
package com.belnorex.base.strategy;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;

public class PresenterStrategy<T extends BasePresenter, V extends BaseView> implements IPresenter<T> {
    private T presenter;

    /**
     * 绑定presenter
     *
     * @param view
     */
    public void bindPresenter(Object view) {
        // The view must be a BaseView; each call creates a new presenter and replaces the stored
        // one.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((BaseView) view);
        }
    }

    /**
     * 解绑presenter
     */
    public void unBindPresenter() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public T createPresenter() {
        return null;
    }

    public T getPresenter() {
        return presenter;
    }
}
