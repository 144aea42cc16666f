/*
 * List screen for one category. startActivity passes a title, category id and list id, initIntent
 * copies the ids into FunctionPresenter's request, and initData asks the presenter for the list.
 * Results arrive in doGetDetailsListSuccess, which appends them to the adapter. Tapping an item
 * opens WebActivity with that item's title and source URL.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.DetailsAdapter;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.FunctionBean;
import com.calnotec.fzonline.presenter.FunctionPresenter;
import com.calnotec.fzonline.view.IFunctionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的详情列表
 */

public class DetailsListActivity extends FZBaseActivity<IFunctionView,FunctionPresenter> implements IFunctionView{
    private RecyclerView rlContent;
    private DetailsAdapter adapter;
    /**
     * The extra keys here must match the ones read in initIntent.
     */
    public static void startActivity(Context context,String title,int categoryId,int listId){
        Intent intent = new Intent(context,DetailsListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_list_id", listId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public FunctionPresenter createPresenter() {
        return new FunctionPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.view_recycleview;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initIntent() {
        setTitle(getIntent().getStringExtra("title"));
        int categoryId = getIntent().getIntExtra("category_id", -1);
        int categoryListId = getIntent().getIntExtra("category_list_id", -1);
        // A missing category id (-1) closes the screen instead of storing ids; the list id is
        // stored as given, -1 if absent.
        if (categoryId==-1)
            finish();
        else {
            getPresenter().getRequest().setCategoryId(categoryId);
            getPresenter().getRequest().setListId(categoryListId);
        }
    }

    @Override
    protected void initView() {
        rlContent = findViewById(R.id.rlv_content);
        rlContent.setLayoutManager(new LinearLayoutManager(this));
        // Reads the list id that initIntent stored in the request.
        adapter = new DetailsAdapter(new ArrayList<FunctionBean>(),getPresenter().getRequest().getListId());
        rlContent.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up in the adapter's current data at the clicked position.
            FunctionBean functionBean = (FunctionBean) adapter.getData().get(position);
            WebActivity.startActivity(DetailsListActivity.this, functionBean.getTitle(), functionBean.getSourceUrl());
        });
    }

    @Override
    protected void initData() {
        getPresenter().doGetDetailsList();
    }

    @Override
    public void doGetDetailsListSuccess(List<FunctionBean> data) {
        // Results are appended, not replaced; the empty view goes into the RecyclerView's parent
        // only when the list is still empty after appending.
        adapter.addData(data);
        if (adapter.getData().size()==0)
            adapter.setEmptyView(R.layout.default_view_empty, (ViewGroup) rlContent.getParent());
    }

    @Override
    public void doGetDetailsListFail(String error) {
        // Errors are shown only as a toast.
        showToast(error);
    }
}
