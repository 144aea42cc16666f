/*
 * Binds each SchoolBean into an item_school row whose one checkable view shows the school name, or
 * empty text when null, and a checked state taken from isCheck.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.SchoolBean;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean,BaseViewHolder> {

    public SchoolAdapter(@Nullable List<SchoolBean> data) {
        super(R.layout.item_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.itemSchool_ck_name,item.getName()==null?"":item.getName());
        // Setting the state on every bind, true or false, stops a recycled row from showing a
        // previous school's check.
        helper.setChecked(R.id.itemSchool_ck_name,item.isCheck());
    }
}
