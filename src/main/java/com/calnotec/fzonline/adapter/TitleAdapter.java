/*
 * Binds each CategoryInfoBean into an item_title card showing its name and, when the bean has an
 * image path, a picture loaded by Glide from the image host. Every card is sized to the width and
 * height given to the constructor. One row can be highlighted: setSelectPosition stores a layout
 * position, and convert enlarges and bolds the name of the matching row. Callers must rebind the
 * rows after changing the selection for the new style to appear.
 */
package com.calnotec.fzonline.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.APIConstant;
import com.calnotec.fzonline.bean.CategoryInfoBean;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<CategoryInfoBean,BaseViewHolder> {

    /**
     * One LayoutParams instance is shared by every card, so all cards get the same fixed size.
     */
    private LinearLayout.LayoutParams params = null;
    /**
     * -1 matches no layout position, so nothing is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public TitleAdapter(List<CategoryInfoBean> data, int measureWidth,int measureHeight) {
        super(R.layout.item_title, data);
        this.params = new LinearLayout.LayoutParams(measureWidth,measureHeight);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfoBean item) {
        CardView viewCard = helper.getView(R.id.title_view_card);
        viewCard.setLayoutParams(params);

        // The selected row is set to 18 and bold, every other row back to 16 and normal, so a
        // recycled view keeps no old style.
        if (selectPosition == helper.getLayoutPosition()){
            changeTextViewState(helper,18, Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            changeTextViewState(helper,16, Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        helper.setText(R.id.title_tv_name,item.getName()==null?"":item.getName());

        RoundImageView ivRes = helper.getView(R.id.title_iv_res);

        String image = item.getImage();
        if (!TextUtils.isEmpty(image)){
            ivRes.setVisibility(View.VISIBLE);
            // The bean holds a relative path that is appended to API_HOST_IMG. For example,
            // "/a.png" gives API_HOST followed by "fzonline/a.png".
            Glide.with(mContext).load(APIConstant.API_HOST_IMG.concat(image)).into(ivRes);
        }else {
            ivRes.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the name view through itemView, so any RecyclerView holder can be passed. The size is
     * in sp, as TextView.setTextSize(float) uses scaled pixels.
     */
    public void changeTextViewState(@NonNull RecyclerView.ViewHolder currentItemHolder, int size, Typeface tf) {
        TextView tvName = currentItemHolder.itemView.findViewById(R.id.title_tv_name);
        tvName.setTextSize(size);
        tvName.setTypeface(tf);
    }
}
