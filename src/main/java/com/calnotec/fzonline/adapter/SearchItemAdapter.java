/*
 * Shows each CategoryInfoBean in an item_details row, filling only the title view with its name
 * and using an empty string for a null name.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.CategoryInfoBean;

import java.util.List;

public class SearchItemAdapter extends BaseQuickAdapter<CategoryInfoBean,BaseViewHolder> {

    public SearchItemAdapter(@Nullable List<CategoryInfoBean> data) {
        super(R.layout.item_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfoBean item) {
        helper.setText(R.id.details_tv_title,item.getName()==null?"":item.getName());
    }
}
