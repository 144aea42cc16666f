/*
 * Binds each FunctionBean into the item_detail row of a RecyclerView list, showing its creation
 * time and title, with null turned into empty text. The int passed to the constructor is fixed for
 * the adapter's life, so every row gets the same source icon. That int picks one of three default
 * mipmap images, and any other value hides the icon.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.bean.FunctionBean;

import java.util.List;

public class DetailsAdapter extends BaseQuickAdapter<FunctionBean,BaseViewHolder> {

    /**
     * Chooses the row icon in convert: 1, 2 and 3 map to default_3, default_4 and default_5, and
     * any other value gives no image.
     */
    private int id;

    public DetailsAdapter(@Nullable List<FunctionBean> data,int id) {
        super(R.layout.item_detail, data);
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {

        helper.setText(R.id.details_tv_createTime,item.getCreateTime()==null?"":item.getCreateTime());
        helper.setText(R.id.details_tv_title,item.getTitle()==null?"":item.getTitle());

        ImageView ivResource = helper.getView(R.id.news_iv_source);
        // Null is the "no icon" marker until the switch sets a drawable id, so no sentinel int is
        // needed.
        Integer resource = null;
        switch (id){
            case 1:
                resource = R.mipmap.default_3;
                break;
            case 2:
                resource = R.mipmap.default_4;
                break;
            case 3:
                resource = R.mipmap.default_5;
                break;
            default:
                break;
        }

        if (null != resource){
            ivResource.setVisibility(View.VISIBLE);
            ivResource.setImageDrawable(ContextCompat.getDrawable(mContext,resource));
        }else {
            ivResource.setVisibility(View.GONE);
        }

    }
}
