/*
 * Filters a caller-supplied category list as the user types, and on a tap posts a
 * ChangeFragmentEvent carrying that category's id, then closes. The full list arrives once through
 * the intent, initData shows all of it, and each text change rebuilds the visible list from that
 * full copy.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnorex.base.manager.HolyManager;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.SearchItemAdapter;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.event.ChangeFragmentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FZBaseActivity {

    private EditText etContent;
    private Button btnCancel;
    private SearchItemAdapter adapter;
    private List<CategoryInfoBean> categoryList;

    public static void startActivity(Context context, List<CategoryInfoBean> data) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The list travels as a Serializable extra, so its concrete type and CategoryInfoBean must
        // be serializable.
        intent.putExtra("category_list", (Serializable) data);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewById() {
        return R.layout.act_search;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initIntent() {
        categoryList = (List<CategoryInfoBean>) getIntent().getSerializableExtra("category_list");
        // A missing extra becomes an empty list, so the filter loop and initData never see null.
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.search_et_content);
        btnCancel = findViewById(R.id.search_btn_cancel);
        RecyclerView rlContent = findViewById(R.id.rlv_content);
        rlContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchItemAdapter(new ArrayList<>());
        rlContent.setAdapter(adapter);
        setTitleVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the currently filtered data, so the position matches the row the user
            // sees.
            CategoryInfoBean categoryInfoBean = SearchActivity.this.adapter.getData().get(position);
            // A subscriber elsewhere handles the event; this screen finishes right after posting
            // it.
            HolyManager.getDefault().post(new ChangeFragmentEvent(categoryInfoBean.getId()));
            finish();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-sensitive substring match over the full list; an empty query matches every
                // name, so clearing the box shows everything again. For example "ab" matches "cab"
                // but not "AB".
                List<CategoryInfoBean> searchData = new ArrayList<>();
                for (CategoryInfoBean categoryInfoBean : categoryList) {
                    if (categoryInfoBean.getName().contains(s.toString())) {
                        searchData.add(categoryInfoBean);
                    }
                }
                SearchActivity.this.adapter.setNewData(searchData);
                SearchActivity.this.adapter.notifyDataSetChanged();
            }
        });
        btnCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        adapter.addData(categoryList);
    }
}
