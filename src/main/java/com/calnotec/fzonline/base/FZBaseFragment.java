/*
 * Base for the app's fragments. It connects a presenter, through a PresenterStrategy, to the
 * fragment lifecycle and splits view setup into steps that subclasses fill in. The presenter is
 * bound in onCreate and unbound in onDestroy, so getPresenter works from the view steps onward.
 * Both view creation and pager visibility hints lead to onVisible, so the callback is reached
 * whether the hint comes before or after the view exists.
 */
package com.calnotec.fzonline.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.strategy.PresenterStrategy;

/**
 * Base fragment: binds the presenter from createPresenter, inflates getContentViewById, then runs
 * initView, initBundle, initEvent and initData in that order. onVisible runs whenever the fragment
 * becomes visible to the user while its view exists.
 */
public abstract class FZBaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment {

    /**
     * Delegates to the fragment's own createPresenter, so a subclass only overrides that method.
     */
    private final PresenterStrategy<T, V> presenterStrategy = new PresenterStrategy<T, V>() {
        @Override
        public T createPresenter() {
            return FZBaseFragment.this.createPresenter();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterStrategy.bindPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewById(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initBundle();
        initEvent();
        initData();
        // Covers a visible hint that arrived before the view existed, which setUserVisibleHint
        // skipped because getView was still null.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without an existing view this call is skipped, and onViewCreated makes it later.
        if (isVisibleToUser && getView() != null) {
            onVisible();
        }
    }

    /**
     * 创建presenter，无需presenter时返回null
     */
    public T createPresenter() {
        return null;
    }

    public T getPresenter() {
        return presenterStrategy.getPresenter();
    }

    protected abstract int getContentViewById();

    protected abstract void initView(View view);

    /**
     * Reads the arguments; runs after initView, so it may use what initView made.
     */
    protected void initBundle() {
    }

    protected abstract void initEvent();

    protected void initData() {
    }

    protected void onVisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterStrategy.unBindPresenter();
    }
}
