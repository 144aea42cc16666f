/*
 * Draws an exam's question-number grid. Each AnswerResult becomes an item_subject row whose
 * StateButton shows the 1-based question number, padded with spaces. The button is accent-coloured
 * once the question has been answered and white otherwise.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.AnswerResult;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<AnswerResult,BaseViewHolder> {

    public SubjectAdapter(@Nullable List<AnswerResult> data) {
        super(R.layout.item_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerResult item) {

        StateButton btnNo = helper.getView(R.id.subject_btn_no);
        // Layout position is 0-based, so the first row shows 1.
        int current_position = helper.getLayoutPosition() + 1;
        int length = String.valueOf(current_position).length();
        // One-digit numbers get two spaces on each side and longer ones get one, so 7 becomes "  7
        // " and 12 becomes " 12 ", keeping the button widths close.
        if (length == 1){
            btnNo.setText("  " + current_position + "  ");
        }else {
            btnNo.setText(" " + current_position + " ");
        }
        // Both branches set the colour, so a recycled button never keeps the previous question's
        // state.
        if (item.isAnswer){
            btnNo.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }else {
            btnNo.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
