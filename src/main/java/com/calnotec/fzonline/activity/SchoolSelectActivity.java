/*
 * Loads every school through the presenter into a single-selection list and returns the chosen
 * SchoolBean to the caller. The caller starts it with startActivityForResult; confirming sends
 * back RESULT_OK with the bean under the "school_select" extra and closes the screen.
 */
package com.calnotec.fzonline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.SchoolAdapter;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.presenter.SchoolSelectPresenter;
import com.calnotec.fzonline.view.IShoolSelectView;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectActivity extends FZBaseActivity<IShoolSelectView, SchoolSelectPresenter> implements IShoolSelectView,
        View.OnClickListener {


    private RecyclerView rlvContent;
    private SchoolAdapter adapter;
    private StateButton btnSure;
    /**
     * Index of the selected row in the adapter data, -1 while nothing is selected; the confirm
     * button refuses to return until it changes.
     */
    private int lastSelectPosition = -1;

    /**
     * context is cast to Activity, so passing any other kind of Context throws ClassCastException.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, SchoolSelectActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public SchoolSelectPresenter createPresenter() {
        return new SchoolSelectPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.view_recyclerview_bottom;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        rlvContent = findViewById(R.id.rlv_content);
        btnSure = findViewById(R.id.view_button);
        btnSure.setText("确定");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        adapter = new SchoolAdapter(new ArrayList<>());
        // doSingleSelection receives the previous and tapped positions and returns the position to
        // remember from now on.
        adapter.setOnItemClickListener((adapter, view, position) -> lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position));
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The slide-in animation plays only the first time each row appears.
        adapter.isFirstOnly(true);
        rlvContent.setAdapter(adapter);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        rlvContent.setAdapter(adapter);
        getPresenter().getAllSchoolInfo();
    }

    @Override
    protected int getTitleStrId() {
        return R.string.school_select;
    }

    @Override
    public void getAllSchoolInfoSuccess(List<SchoolBean> data) {
        // Appends the loaded schools to the list, which starts out empty.
        adapter.addData(data);
    }

    @Override
    public void getAllSchoolInfoFail(String error) {
        showCookieBar(error);
    }

    @Override
    public void onClick(View v) {
        if (lastSelectPosition == -1) {
            showCookieBar("请先选择一个院校");
        } else {
            // The stored position indexes the adapter data directly, so the data must keep its
            // order between selection and confirm.
            SchoolBean schoolBean = adapter.getData().get(lastSelectPosition);
            Intent intent = new Intent();
            intent.putExtra("school_select", schoolBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
