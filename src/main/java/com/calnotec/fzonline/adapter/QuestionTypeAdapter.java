/*
 * Binds each answer option into the item_test row, showing its text and a select or un_select
 * background on the marker view according to isCheck. The marker's letter comes from the row's
 * layout position, not from the bean. Positions 1 to 4 become A to D, while position 0 and
 * anything past 4 stay blank. Letters are given only when the list holds more than two items.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.SubjectItemBean;

import java.util.List;

public class QuestionTypeAdapter extends BaseQuickAdapter<SubjectItemBean,BaseViewHolder> {

    public QuestionTypeAdapter(@Nullable List<SubjectItemBean> data) {
        super(R.layout.item_test, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {

        helper.setText(R.id.tv_test,item.getOption());

        TextView tvQuestionId = helper.getView(R.id.test_tv_question_id);
        if (item.isCheck()){
            tvQuestionId.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.select));
        }else {
            tvQuestionId.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.un_select));
        }

        String questionId = "";
        // Example: with five items, the row at layout position 2 gets "B" and position 0 gets "".
        // With two items, both rows get "" whatever their position.
        int size = getData().size();
        if (size > 2){
            switch (helper.getLayoutPosition()){
                case 1:
                    questionId = "A";
                    break;
                case 2:
                    questionId = "B";
                    break;
                case 3:
                    questionId = "C";
                    break;
                case 4:
                    questionId = "D";
                    break;
                default:
                    break;
            }
        }

        // The letter is set on every bind, including "", so a recycled view never keeps an old
        // letter.
        tvQuestionId.setText(questionId);
    }
}
