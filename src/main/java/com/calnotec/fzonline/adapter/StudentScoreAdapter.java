/*
 * Binds each StudentScoreBean into an item_student_score row: points earned and the running total
 * with Chinese labels, plus the title name.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.StudentScoreBean;

import java.util.List;

public class StudentScoreAdapter extends BaseQuickAdapter<StudentScoreBean,BaseViewHolder> {

    public StudentScoreAdapter(@Nullable List<StudentScoreBean> data) {
        super(R.layout.item_student_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentScoreBean item) {

        helper.setText(R.id.studentScore_tv_score,"获得积分：" + item.getScore());
        helper.setText(R.id.studentScore_tv_totalScore,"总积分：" + item.getTotalScore());
        helper.setText(R.id.studentScore_tv_titleName,item.getTitleName());
        // The time view is cleared on every bind, so no time from the bean is ever shown.
        helper.setText(R.id.studentScore_tv_time,"");

    }
}
