/*
 * Binds each NewsBean into the item_news row, showing its title and creation time, with null
 * turned into empty text. The method string names the API call the news came from and decides the
 * source icon: the dynamic-news method shows default_2 and the other-news method shows default_1.
 * An empty, null or unmatched string hides the icon. setMethod reuses the adapter for another
 * feed, but rows already drawn keep their icon until they are bound again.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.APIConstant;
import com.calnotec.fzonline.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    private String method;

    public NewsAdapter(@Nullable List<NewsBean> data,String method) {
        super(R.layout.item_news, data);
        this.method = method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        helper.setText(R.id.news_tv_title,item.getTitle()==null?"":item.getTitle());
        helper.setText(R.id.news_tv_createTime,item.getCreateTime()==null?"":item.getCreateTime());

        ImageView ivResource = helper.getView(R.id.news_iv_source);
        Integer resource = null;
        // TextUtils.isEmpty rejects both null and "" first, so method.equals is never called on
        // null.
        if (!TextUtils.isEmpty(method)){
            if (method.equals(APIConstant.METHOD_GET_NEWS_OF_DYNAMIC)){
                resource = R.mipmap.default_2;
            } else if (method.equals(APIConstant.METHOD_GET_NEWS_OF_OTHER)){
                resource = R.mipmap.default_1;
            }
        }

        if (null != resource){
            ivResource.setVisibility(View.VISIBLE);
            ivResource.setImageDrawable(ContextCompat.getDrawable(mContext,resource));
        }else {
            ivResource.setVisibility(View.GONE);
        }

    }
}
