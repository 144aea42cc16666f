/*
 * Shows one news list, chosen by the method string in its arguments, in a pull-to-refresh
 * RecyclerView. On load it first shows any list cached in Stash under that method key, then asks
 * NewsListPresenter for a fresh list. Each successful result replaces the adapter's data and
 * overwrites the cache. Success and failure both stop the refresh spinner, and tapping a row opens
 * its source URL in WebActivity.
 */
package com.calnotec.fzonline.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.activity.WebActivity;
import com.calnotec.fzonline.adapter.NewsAdapter;
import com.calnotec.fzonline.base.FZBaseFragment;
import com.calnotec.fzonline.bean.NewsBean;
import com.calnotec.fzonline.presenter.NewsListPresenter;
import com.calnotec.fzonline.view.INewsListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends FZBaseFragment<INewsListView, NewsListPresenter> implements INewsListView {

    private String method;
    private String title;

    private NewsAdapter adapter;

    private SwipeRefreshLayout layoutRefresh;
    private RecyclerView rlvContent;

    /**
     * Method and title go into the arguments Bundle, not fields, so they come back when the system
     * recreates the fragment.
     */
    public static NewsListFragment newInstance(String method, String title) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        this.method = getArguments().getString("method");
        this.title = getArguments().getString("title");
        // The adapter must already exist at this point, so this relies on initView having run
        // first. The adapter was built with whatever method held at that time, and this call
        // updates it.
        this.adapter.setMethod(method);
    }


    @Override
    protected void initData() {
        // This is the copy saved by doGetNewsListSuccess. A missing or empty list is skipped, and
        // the network request below runs in either case.
        ArrayList<NewsBean> newsBeans = Stash.getArrayList(method, NewsBean.class);
        if (newsBeans != null && newsBeans.size() > 0) {
            doGetNewsListSuccess(newsBeans);
        }
        getPresenter().doGetNewsList(method);
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.view_refresh_recyclerview;
    }

    @Override
    protected void initView(View view) {
        layoutRefresh = view.findViewById(R.id.layout_refresh);
        layoutRefresh.setEnabled(true);
        layoutRefresh.setColorSchemeResources(R.color.color_018fd7);
        rlvContent = view.findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The list starts empty and is filled by doGetNewsListSuccess.
        adapter = new NewsAdapter(new ArrayList<NewsBean>(), method);
        rlvContent.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field, so this.adapter is used to read
            // the row at this position.
            NewsBean newsBean = this.adapter.getData().get(position);
            WebActivity.startActivity(getActivity(), newsBean.getTitle(), newsBean.getSourceUrl());
        });

        layoutRefresh.setOnRefreshListener(() -> getPresenter().doGetNewsList(method));
    }

    @Override
    public void doGetNewsListSuccess(List<NewsBean> newsBeans) {
        // Stops the spinner whether the load came from a pull, from initData, or from the cached
        // list.
        layoutRefresh.setRefreshing(false);
        // Saved under the method key so the next start can show this list before the request
        // returns. The cached path in initData also passes through here and saves the same list
        // again.
        Stash.put(method, newsBeans);
        // Clearing before adding replaces the list rather than appending to it.
        adapter.getData().clear();
        adapter.addData(newsBeans);
    }

    @Override
    public void doGetNewsListFail(String errString) {
        layoutRefresh.setRefreshing(false);
    }
}
