/*
 * Supplies a ViewPager with pages taken from a list of existing views. A view is added to the
 * pager when its page is instantiated and removed when the page is destroyed.
 */
package com.calnotec.fzonline.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of ready-made views; titles may be null, then pages have no title.
 */
public class ViewAdapter extends PagerAdapter {

    private List<View> views;

    private List<String> titles;

    public ViewAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so a reference comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The same view object is reused for its position, so it must not still have another
        // parent when the pager asks for it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given, it must be at least as long as views, because each position is
        // looked up directly.
        return titles == null ? null : titles.get(position);
    }
}
