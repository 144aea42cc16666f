/*
 * Shows one category's introduction and links from it to three details lists and to the category's
 * test. The category arrives as a serialized CategoryInfoBean extra. Its id is passed to each
 * screen opened from here, together with a list number from 1 to 3 or, for the test, the category
 * name.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.CategoryInfoBean;

/**
 * A category's page: its intro, the three details lists and the online test.
 */
public class FunctionActivity extends FZBaseActivity implements View.OnClickListener {

    private CategoryInfoBean categoryInfoBean;
    private TextView tvIntro;

    public static void startActivity(Context context, CategoryInfoBean categoryInfoBean) {
        Intent intent = new Intent(context, FunctionActivity.class);
        intent.putExtra(ExtraName.CATEGORY_INFO, categoryInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_function;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initIntent() {
        // finish only schedules closing, so the later init steps still run. This is why initData
        // returns early when the extra is missing.
        categoryInfoBean = (CategoryInfoBean) getIntent().getSerializableExtra(ExtraName.CATEGORY_INFO);
        if (categoryInfoBean == null) {
            finish();
        } else {
            setTitle(categoryInfoBean.getName());
        }
    }

    @Override
    protected void initView() {
        tvIntro = findViewById(R.id.function_tv_intro);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.function_rl_list1).setOnClickListener(this);
        findViewById(R.id.function_rl_list2).setOnClickListener(this);
        findViewById(R.id.function_rl_list3).setOnClickListener(this);
        findViewById(R.id.function_rl_test).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (categoryInfoBean == null) {
            return;
        }
        tvIntro.setText(categoryInfoBean.getIntro());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.function_rl_list1:
                // The fixed numbers 1, 2 and 3 are passed as the list number along with the
                // category id, and the string becomes that screen's title.
                DetailsListActivity.startActivity(this, "学习资料", categoryInfoBean.getId(), 1);
                break;
            case R.id.function_rl_list2:
                DetailsListActivity.startActivity(this, "典型案例", categoryInfoBean.getId(), 2);
                break;
            case R.id.function_rl_list3:
                DetailsListActivity.startActivity(this, "法律法规", categoryInfoBean.getId(), 3);
                break;
            case R.id.function_rl_test:
                // The test screen is keyed by the category id and is given the category name to
                // display.
                AnswerActivity.startActivity(this, categoryInfoBean.getId(), categoryInfoBean.getName());
                break;
            default:
                break;
        }
    }
}
