/*
 * Lists every score record of the current student. initIntent takes the student from
 * StudentManager; initData puts its id into the presenter's request and starts the fetch, and the
 * success callback appends the results to the adapter built in initEvent.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.StudentScoreAdapter;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.StudentScoreBean;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.presenter.StudentScorePresenter;
import com.calnotec.fzonline.view.IStudentScoreView;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreActivity extends FZBaseActivity<IStudentScoreView, StudentScorePresenter> implements IStudentScoreView {

    private RecyclerView rlvContent;
    private StudentScoreAdapter adapter;
    /**
     * May be null; then no request is made and the list stays empty.
     */
    private StudentInfoEntity studentInfoEntity;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StudentScoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public StudentScorePresenter createPresenter() {
        return new StudentScorePresenter();
    }

    @Override
    protected void initIntent() {
        studentInfoEntity = StudentManager.getInstance().getStudentInfoEntity();
    }

    @Override
    protected void initView() {
        rlvContent = findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        adapter = new StudentScoreAdapter(new ArrayList<>());
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.isFirstOnly(true);
        rlvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (studentInfoEntity != null) {
            // The id must be on the request before getStudentAllScore sends it.
            getPresenter().getRequest().setStudentId(studentInfoEntity.getId());
            getPresenter().getStudentAllScore();
        }
    }

    @Override
    protected int getContentViewById() {
        return R.layout.view_recycleview;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.learning_record;
    }

    @Override
    public void getStudentAllScoreSuccess(List<StudentScoreBean> data) {
        // Appends the records to the list, which starts out empty.
        adapter.addData(data);
    }

    @Override
    public void getStudentAllScoreFail(String error) {
        // A failure shows a message bar and leaves the list unchanged.
        showCookieBar(error);
    }


}
