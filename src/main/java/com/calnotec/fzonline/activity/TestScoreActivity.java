/*
 * Shows the result of a finished test and saves it. The caller passes one score per question, the
 * test id and the full-marks total. initData counts zero entries as wrong and the rest as right,
 * sums the scores, and hands score, student id, total and test id to the presenter to save. The
 * buttons post ExitEvent, NextSubjectEvent or LookAnswerEvent through HolyManager for subscribers
 * to act on, then close this screen.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.event.ExitEvent;
import com.calnotec.fzonline.event.LookAnswerEvent;
import com.calnotec.fzonline.event.NextSubjectEvent;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.presenter.TestScorePresenter;
import com.calnotec.fzonline.view.ITestScoreView;

import java.io.Serializable;
import java.util.List;

public class TestScoreActivity extends FZBaseActivity<ITestScoreView, TestScorePresenter> implements View.OnClickListener, ITestScoreView {

    private int studentScore = 0;
    private int answerTrue = 0;
    private int answerFalse = 0;
    private TextView tvTotalScore;
    private TextView tvAnswerTrue;
    private TextView tvAnswerFalse;
    private StateButton btnLookAnswer;
    private StateButton btnGoNextSubject;
    private StateButton btnExit;
    /**
     * One entry per question: 0 means wrong, any other value is the points earned.
     */
    private List<Integer> listScore;
    /**
     * Test id read from the intent; -1 when the extra is missing.
     */
    private int titleId;
    private int totalScore;

    public static void startActivity(Context context, List<Integer> listScore, int titleId, int totalScore) {
        Intent intent = new Intent(context, TestScoreActivity.class);
        intent.putExtra("data_score", (Serializable) listScore);
        intent.putExtra("titleId", titleId);
        intent.putExtra("total_score", totalScore);
        context.startActivity(intent);
    }

    @Override
    public TestScorePresenter createPresenter() {
        return new TestScorePresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_test_score;
    }

    @Override
    protected void initData() {
        // For example [5, 0, 5] gives 2 right, 1 wrong and a score of 10.
        for (Integer integer : listScore) {
            if (integer == 0) {
                answerFalse++;
            } else {
                answerTrue++;
            }
            studentScore += integer;
        }
        tvTotalScore.setText(studentScore + "分");
        tvAnswerTrue.setText(answerTrue + "");
        tvAnswerFalse.setText(answerFalse + "");
        getPresenter().getRequest().setScore(studentScore);
        // Needs a current student in StudentManager, since getId is called on it directly.
        getPresenter().getRequest().setStudentId(StudentManager.getInstance().getStudentInfoEntity().getId());
        getPresenter().getRequest().setTotalScore(totalScore);
        getPresenter().getRequest().setExaminationsId(titleId);
        getPresenter().saveStudentScore();
    }

    @Override
    protected void initView() {
        tvTotalScore = findViewById(R.id.testScore_tv_total_score);
        tvAnswerTrue = findViewById(R.id.testScore_tv_true);
        tvAnswerFalse = findViewById(R.id.testScore_tv_false);
        btnLookAnswer = findViewById(R.id.testScore_btn_look_answer);
        btnGoNextSubject = findViewById(R.id.testScore_btn_go_next_subject);
        btnExit = findViewById(R.id.testScore_btn_exit);
    }

    @Override
    protected void initIntent() {
        titleId = getIntent().getIntExtra("titleId", -1);
        totalScore = getIntent().getIntExtra("total_score", 0);
        listScore = (List<Integer>) getIntent().getSerializableExtra("data_score");
    }

    @Override
    protected void initEvent() {
        btnLookAnswer.setOnClickListener(this);
        btnGoNextSubject.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    protected int getTitleStrId() {
        return R.string.test_score;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testScore_btn_exit:
                exit();
                break;
            case R.id.testScore_btn_go_next_subject:
                // exit posts ExitEvent first, so subscribers receive ExitEvent before
                // NextSubjectEvent.
                exit();
                HolyManager.getDefault().post(new NextSubjectEvent());
                break;
            case R.id.testScore_btn_look_answer:
                // Posts only LookAnswerEvent and no ExitEvent before finishing.
                HolyManager.getDefault().post(new LookAnswerEvent());
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    /**
     * Shared by the exit button, the system back key and the title-bar back, so each posts
     * ExitEvent before closing.
     */
    private void exit() {
        HolyManager.getDefault().post(new ExitEvent());
        finish();
    }

    @Override
    public void saveStudentScoreSuccess(String code) {
        // The returned code is compared as a string; only "true" shows the success message, any
        // other value is silent.
        if (TextUtils.equals(code, "true")) {
            showCookieBar("保存成绩成功");
        }
    }

    @Override
    public void saveStudentScoreFail(String error) {
        showCookieBar(error);
    }

    @Override
    protected void doClickBack() {
        exit();
    }
}
