/*
 * Renders one question as a list of options under a header that shows the question text and a type
 * label. Taps toggle options freely for type 3 and keep a single choice for other types.
 * comparedAnswer turns the checked options into an answer string and scores it against the
 * subject's answer. After showAnswer adds the footer, taps stop changing the options.
 */
package com.calnotec.fzonline.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.QuestionTypeAdapter;
import com.calnotec.fzonline.bean.AnswerResult;
import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.bean.SubjectItemBean;

import java.util.List;

/**
 * <p>描述：答题试图</p>
 */
public class QuestionView extends LinearLayout {
    private SubjectBean mData = null;

    /**
     * Index of the chosen option in single-choice mode, where -1 means none yet;
     * AppUtils.doSingleSelection receives it and its return value replaces it.
     */
    private int lastSelectPosition = -1;
    /**
     * Set from the subject type in the constructor; only type 3 lets several options stay checked.
     */
    private boolean isMultipleSelection = true;
    /**
     * Created on the first comparedAnswer call and reused, so every call returns the same object
     * with its fields overwritten.
     */
    private AnswerResult answerResult = null;
    /**
     * Becomes true once the answer footer is added; after that, item clicks are ignored.
     */
    private boolean isShowAnswer = false;

    private List<SubjectItemBean> subjectItemBeans;
    /**
     * Shows the subject id at first; getAnswer overwrites it with the built answer string.
     */
    private TextView tvText ;
    private QuestionTypeAdapter adapter;

    /**
     * The type flag and option list are set before init because init builds the adapter from them.
     */
    public QuestionView(Context context, SubjectBean subjectBean) {
        super(context);
        mData = subjectBean;
        isMultipleSelection = subjectBean.getType() == 3;
        subjectItemBeans = mData.toSubjectItemList();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_answer, null);
        tvText = view.findViewById(R.id.txt_item);
        tvText.setText(mData.getId() + "");
        RecyclerView rlvContent = view.findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new QuestionTypeAdapter(subjectItemBeans);
        rlvContent.setAdapter(adapter);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);

        //设置头部
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_question_head, null);
        TextView tvTitle = headView.findViewById(R.id.questionHead_tv_title);
        StateButton btnType = headView.findViewById(R.id.editInfo_btn_type);
        tvTitle.setText(mData.getQuestion());
        String type = "";
        switch (mData.getType()) {
            case 1:
                type = "判断";
                break;
            case 2:
                type = "单选";
                break;
            case 3:
                type = "多选";
                break;
        }
        btnType.setText(type);
        adapter.addHeaderView(headView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multiple choice flips the tapped item's checked flag, while other types delegate
                // to the single-selection helper. In both cases the whole list is then redrawn.
                if (!isShowAnswer) {
                    if (isMultipleSelection) {
                        SubjectItemBean subjectItem = (SubjectItemBean) adapter.getData().get(position);
                        subjectItem.setCheck(!subjectItem.isCheck());
                    } else {
                        lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads checked flags in option order. For type 1, checking option 0 gives "true" and any
     * other gives "false"; if several are checked, the last one wins. Other types append a comma
     * plus the letter A to D, so checking options 0 and 2 builds ",A,C".
     */
    private String getAnswer() {
        String answerStr = "";
        for (int i = 0; i < subjectItemBeans.size(); i++) {
            SubjectItemBean subjectItemBean = subjectItemBeans.get(i);
            if (subjectItemBean.isCheck()) {
                if (mData.getType() == 1) { //判断题
                    if (i==0){  //选中第一个 为正确
                        answerStr = "true";
                    }else { //选中其它为错误
                        answerStr = "false";
                    }
                }else {
                    String abcd = "";
                    switch (i) {
                        case 0:
                            abcd = "A";
                            break;
                        case 1:
                            abcd = "B";
                            break;
                        case 2:
                            abcd = "C";
                            break;
                        case 3:
                            abcd = "D";
                            break;
                    }

                    answerStr = answerStr.concat(",").concat(abcd);
                }
            }
        }

        // Every letter is prefixed with a comma, so the leading one is cut here: ",A,C" becomes
        // "A,C". Type 1 strings never start with a comma.
        if (answerStr.startsWith(",")) {
            answerStr = answerStr.substring(1,answerStr.length());
        }
        tvText.setText(answerStr);
        return answerStr;
    }

    /**
     * isAnswer is true when any checked option produced text. The score is the subject's full
     * score only on an exact match with its answer string, otherwise 0. Calling this also updates
     * tvText through getAnswer.
     */
    public AnswerResult comparedAnswer() {
        if (answerResult == null) {
            answerResult = new AnswerResult();
        }

        String answer = getAnswer();

        answerResult.isAnswer = !TextUtils.isEmpty(answer);
        answerResult.score = mData.getAnswer().equals(answer) ? mData.getScore() : 0;
        return answerResult;
    }

    /**
     * Adds the footer only while none exists, so repeated calls change nothing. A "true" or
     * "false" answer is shown as a right or wrong label, and any other answer is shown verbatim.
     */
    public void showAnswer() {
        if (adapter.getFooterLayoutCount()==0) {
            View footView = LayoutInflater.from(getContext()).inflate(R.layout.view_question_footer, null);
            TextView tvAnswer = footView.findViewById(R.id.questionFooter_tv_answer);
            if (mData.getAnswer().equals("true")) {
                tvAnswer.setText("答案：对");
            } else if (mData.getAnswer().equals("false")) {
                tvAnswer.setText("答案：错");
            }else {
                tvAnswer.setText("答案：".concat(mData.getAnswer()));
            }

            adapter.addFooterView(footView);
            isShowAnswer = true;
        }
    }
}
