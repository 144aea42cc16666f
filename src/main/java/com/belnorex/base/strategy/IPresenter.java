/*
 * Factory contract producing the BasePresenter a view binds to.
 */
package com.belnorex.base.strategy;

import com.belnorex.base.BasePresenter;

public interface IPresenter<T extends BasePresenter> {
    T createPresenter();
}
