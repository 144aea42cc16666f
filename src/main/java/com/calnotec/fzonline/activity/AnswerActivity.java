/*
 * Exam-answering screen: it asks AnswerPresenter for the subjects of the category given to
 * startActivity, shows one QuestionView per subject in a ViewPager and sums their scores. The
 * arrows and swipes move between questions while the title counter follows the page, and the title
 * button toggles a five-column grid of each question's answer state. Committing collects every
 * question's score and opens TestScoreActivity. It registers with HolyManager in initEvent for
 * look-answer and exit events and unregisters in onDestroy.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.SubjectAdapter;
import com.calnotec.fzonline.adapter.ViewAdapter;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.AnswerResult;
import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.event.ExitEvent;
import com.calnotec.fzonline.event.LookAnswerEvent;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.presenter.AnswerPresenter;
import com.calnotec.fzonline.view.IAnswerView;
import com.calnotec.fzonline.widget.QuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 答卷界面
 */

public class AnswerActivity extends FZBaseActivity<IAnswerView,AnswerPresenter> implements IAnswerView,View.OnClickListener,ViewPager.OnPageChangeListener{

    /**
     * Category id from the launching Intent; -1 when the extra is absent.
     */
    private int titleId;
    private String titleName;

    private StateButton btnCommit;
    private StateButton btnRight;
    private ImageView ivLast,ivNext;
    private ViewPager vp;
    private LinearLayout llBottom;

    /**
     * Subjects from the last successful load; null until getSubjectSuccess runs.
     */
    private List<SubjectBean> data;
    /**
     * One QuestionView per subject in the same order as data, so pager position i is question i.
     */
    private  List<View> listViews = new ArrayList<>();
    private CommonDialog commonDialog=null;
    private RecyclerView rlvSubject;
    private SubjectAdapter adapter;
    /**
     * Per-question scores, created on the first commit and refilled on later ones.
     */
    private List<Integer> listScores = null;
    /**
     * Once set, closing the grid leaves the commit button hidden.
     */
    private boolean isCommitAnswer = false;//是否提交过答案
    /**
     * Sum of all loaded subjects' scores, handed to TestScoreActivity with the per-question
     * scores.
     */
    private int totalScore;
    /**
     * The extra keys here must match the ones read in initIntent.
     */
    public static void startActivity(Context context, int titleId, String name) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("titleId",titleId);
        intent.putExtra("titleName",name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_answer;
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initView() {
        // titleName is filled by initIntent; a missing extra leaves it null.
        setTitle(titleName);
        btnCommit = findViewById(R.id.answer_btn_commit);
        btnRight = findViewById(R.id.viewTitle_btn_right);
        ivLast = findViewById(R.id.answer_iv_last);
        ivNext = findViewById(R.id.answer_iv_next);
        vp = findViewById(R.id.answer_vp);
        llBottom = findViewById(R.id.answer_ll_bottom);


    }

    @Override
    protected void initIntent() {
        titleId = getIntent().getIntExtra("titleId",-1);
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    protected void initData() {
        // The request needs the category and student set before getSubjectList; the result returns
        // through getSubjectSuccess or getSubjectFail.
        getPresenter().getRequest().setCategoryId(titleId);
        getPresenter().getRequest().setStudentId(StudentManager.getInstance().getStudentInfoEntity().getId());
        getPresenter().getSubjectList();
    }

    @Override
    protected void initEvent() {
        btnRight.setOnClickListener(this);
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        vp.addOnPageChangeListener(this);
        // Makes doLookAnswer and doExit receive events; undone in onDestroy.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void getSubjectSuccess(List<SubjectBean> data) {
        this.data = data;
        // A null or empty list hides the title and commit buttons; the bottom bar is only made
        // visible for a non-empty list.
        if(data==null || data.size() == 0) {
            btnRight.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
        }else {
            btnRight.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }

        // The null check sits in the loop condition so a null list is skipped. Example: scores 5,
        // 5 and 10 give three pages and totalScore 20.
        for (int i=0;data!=null && i<data.size();i++){
            SubjectBean item = data.get(i);
            listViews.add(new QuestionView(this,item));
            totalScore+=item.getScore();
        }
        // The counter starts on the first page, for example 1/3题, and onPageSelected updates it.
        btnRight.setText("1/"+listViews.size()+"题");
        vp.setAdapter(new ViewAdapter(listViews,null));
    }

    @Override
    public void getSubjectFail(String error) {
        // A failed load only shows a message; no pages are added.
        showCookieBar(error);
    }
    /**
     * Reveals the answer on every question and hides the commit button.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doLookAnswer(LookAnswerEvent event){
        for (View view:listViews){
            ((QuestionView)view).showAnswer();
        }
        btnCommit.setVisibility(View.GONE);
    }
    /**
     * An exit event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doExit(ExitEvent event){
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.answer_btn_commit://提交试卷
                // Counts questions whose comparedAnswer reports isAnswer false; ten questions with
                // seven answered give 3.
                int queNumber =0;
                for (View view:listViews){
                    if (!((QuestionView)view).comparedAnswer().isAnswer){
                        queNumber++;
                    }
                }
                // The dialog is built once and reused; only its text and listener change per
                // click.
                if (commonDialog==null){
                    commonDialog=new CommonDialog(AnswerActivity.this);
                    commonDialog.setCanceledOnTouchOutside(true);
                    commonDialog.setTitleText("提交试卷");
                    commonDialog.setLeftButtonText("否").setRightButtonText("是");
                }

                commonDialog.setContentText("还有"+queNumber+"道题没做，确定交卷");
                commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        // Scores are rebuilt from scratch so a second commit does not append to
                        // the first.
                        if (listScores==null){
                            listScores = new ArrayList<>();
                        }
                        listScores.clear();
                        for (View view:listViews){
                            listScores.add(((QuestionView)view).comparedAnswer().score);
                        }
                        // Marked before leaving, so the grid keeps the commit button hidden
                        // afterwards.
                        isCommitAnswer = true;
                        // Only a non-empty list is sent on; examinationsId is taken from the first
                        // subject.
                        if (data.size()>0)
                            TestScoreActivity.startActivity(AnswerActivity.this,listScores,data.get(0).getExaminationsId(),totalScore);
                    }
                });
                commonDialog.show();
                break;
            case R.id.answer_iv_last:
                // Stops at the first page.
                if (vp.getCurrentItem()>0){
                    vp.setCurrentItem((vp.getCurrentItem()-1));
                }
                break;
            case R.id.answer_iv_next:
                // Moves forward while the current index is below the question count.
                if (vp.getCurrentItem()<listViews.size()){
                    vp.setCurrentItem((vp.getCurrentItem()+1));
                }
                break;
            case R.id.viewTitle_btn_right:
                // The grid is set up on first tap with five columns and an empty list.
                if (rlvSubject==null){
                    rlvSubject = findViewById(R.id.answer_rlv_subject);
                    rlvSubject.setLayoutManager(new GridLayoutManager(this,5,GridLayoutManager.VERTICAL,false));
                    adapter = new SubjectAdapter(new ArrayList<AnswerResult>());
                    // Tapping a cell closes the grid, jumps to that question and brings commit
                    // back unless the exam is committed.
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        rlvSubject.setVisibility(View.GONE);
                        vp.setCurrentItem(position);
                        if (isCommitAnswer)
                            btnCommit.setVisibility(View.GONE);
                        else
                            btnCommit.setVisibility(View.VISIBLE);
                    });
                    rlvSubject.setAdapter(adapter);
                }
                // The button toggles the grid; closing it restores commit unless the exam is
                // committed.
                if (rlvSubject.getVisibility()==View.VISIBLE) {
                    rlvSubject.setVisibility(View.GONE);
                    btnCommit.setVisibility(isCommitAnswer ? View.GONE : View.VISIBLE);
                }else {
                    // Opening hides commit and reloads the grid with a fresh comparedAnswer per
                    // question, so it reflects the current answers.
                    rlvSubject.setVisibility(View.VISIBLE);
                    btnCommit.setVisibility(View.GONE);
                    adapter.getData().clear();
                    for (int i=0;i<listViews.size();i++){
                        adapter.getData().add(((QuestionView)listViews.get(i)).comparedAnswer());
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based; the third of ten pages shows 3/10题.
        btnRight.setText((position+1)+"/"+listViews.size()+"题");

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
