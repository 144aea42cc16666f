/*
 * Base activity that ties a presenter to the activity's lifetime through a PresenterStrategy whose
 * factory is this activity's own createPresenter. The strategy is bound in onCreate and unbound in
 * onDestroy. getPresenter only reads from the strategy and never creates a presenter itself.
 */
package com.belnorex.base.abstractionism;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.strategy.PresenterStrategy;

/**
 * Binds the presenter from createPresenter, then runs initCreate, initIntent, initView, initEvent
 * and initData in that order.
 */
public abstract class AbstractActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity {

    private final PresenterStrategy<T, V> presenterStrategy = new PresenterStrategy<T, V>() {
        @Override
        public T createPresenter() {
            return AbstractActivity.this.createPresenter();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes right after super.onCreate and before every init hook, so a hook that
        // calls getPresenter runs after the strategy has been given this activity.
        presenterStrategy.bindPresenter(this);
        initCreate();
        initIntent();
        initView();
        initEvent();
        initData();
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

    protected abstract void initCreate();

    /**
     * Reads the starting intent; empty by default.
     */
    protected void initIntent() {
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here pairs with the bind in onCreate, so each created activity binds and
        // unbinds once.
        presenterStrategy.unBindPresenter();
    }
}
