/*
 * Hosts two news lists behind a tab bar. Each tab maps to a NewsListFragment built with its own
 * request method name, and the lists are paged through a ViewPager. Tabs and pages are linked both
 * ways: onTabSelected moves the pager and onPageSelected selects the matching tab, so either
 * control keeps the other in step.
 */
package com.calnotec.fzonline.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belnorex.base.utils.AppUtils;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.ViewPagerAdapter;
import com.calnotec.fzonline.base.FZBaseFragment;
import com.calnotec.fzonline.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends FZBaseFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Sizes the page list and also sets the offscreen limit.
     */
    private final int ITEM_COUNT = 2; //条目数量

    private TabLayout layoutTab;
    private ViewPager vp;

    @Override
    protected int getContentViewById() {
        return R.layout.frg_news;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.viewTitle_iv_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.viewTitle_tv_title)).setText("新闻资讯");

        layoutTab = view.findViewById(R.id.news_layout_tab);
        String newsTitle1 = "动态新闻";
        String newsTitle2 = "学法课堂";
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle1));
        layoutTab.addTab(layoutTab.newTab().setText(newsTitle2));

        // The indicator is 23% of screen width, halved. On a 1080-pixel-wide screen that is 1080 ×
        // 0.23 / 2 = 124.2, truncated to 124 pixels.
        int lineWidth = (int) (AppUtils.getDisplayMetrics(getActivity()).widthPixels * 0.23f / 2f);
        BusinessUtils.wrapTabIndicatorToTitle(layoutTab, 0, lineWidth);

        vp = view.findViewById(R.id.news_vp);
        // Page order must match the order the tabs were added above, because the two controls use
        // the position as their shared index.
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        fragments.add(NewsListFragment.newInstance("getNewsOfDynamic", newsTitle1));
        fragments.add(NewsListFragment.newInstance("getNewsOfOther", newsTitle2));
        vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // With a limit of 2 and only two pages, both pages stay alive once built, so switching
        // tabs does not reload either list.
        vp.setOffscreenPageLimit(ITEM_COUNT);

    }

    @Override
    protected void initEvent() {
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires onTabSelected, which asks the pager for the page it already
        // shows, so the two listeners do not loop.
        layoutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
