/*
 * Home screen with two tabs that switch a ViewPager between two CategoryFragments, for category
 * types 1 and 2. It keeps both tabs' category lists from UpdateCategoryEvent. On a
 * ChangeFragmentEvent it uses them to turn to the page holding the requested id. When the
 * right-hand icon is tapped, it hands their concatenation to SearchActivity. The tab and page
 * listeners each select the other, so either control moves both.
 */
package com.calnotec.fzonline.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.activity.SearchActivity;
import com.calnotec.fzonline.adapter.ViewPagerAdapter;
import com.calnotec.fzonline.base.FZBaseFragment;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.event.ChangeFragmentEvent;
import com.calnotec.fzonline.event.UpdateCategoryEvent;
import com.calnotec.fzonline.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FZBaseFragment implements View.OnClickListener {

    /**
     * These start empty, so search and page switching work before any list arrives.
     */
    private List<CategoryInfoBean> data1 = new ArrayList<>();
    private List<CategoryInfoBean> data2 = new ArrayList<>();

    private TabLayout layoutTab;
    private ViewPager mainVp;

    private ImageView ivRight;

    @Override
    protected void initEvent() {
        // Registered here and removed in onDestroyView. initView must have run first, because the
        // listeners below use its views.
        HolyManager.getDefault().register(this);
        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mainVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                layoutTab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentViewById() {
        return R.layout.frg_home;
    }

    @Override
    protected void initView(View view) {
        ivRight = view.findViewById(R.id.home_iv_right);
        layoutTab = view.findViewById(R.id.frg_layout_tab);
        layoutTab.addTab(layoutTab.newTab().setText("司法护苗"));
        layoutTab.addTab(layoutTab.newTab().setText("法治体验"));

        // A tenth of the screen width, halved: 1080 px gives 54.
        int lineWidth = (int) ((AppUtils.getDisplayMetrics(getActivity()).widthPixels) * 0.1f / 2f);
        BusinessUtils.wrapTabIndicatorToTitle(layoutTab, 0, lineWidth);

        mainVp = view.findViewById(R.id.home_vp);

        // Page order must match the tab order: index 0 holds type 1 and index 1 holds type 2,
        // which doChangeFragment relies on.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(CategoryFragment.newInstance(1));
        fragments.add(CategoryFragment.newInstance(2));
        mainVp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 3 exceeds the two pages, so neither page is torn down when its tab is left.
        mainVp.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    protected void onVisible() {

    }

    public void setData1(List<CategoryInfoBean> data1) {
        // The old list is emptied before the field moves to the new one, which is kept as given
        // rather than copied.
        this.data1.clear();
        this.data1 = data1;
    }

    public void setData2(List<CategoryInfoBean> data2) {
        this.data2.clear();
        this.data2 = data2;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doChangeFragment(ChangeFragmentEvent event) {
        // An id found in the first list turns to page 0. Anything else turns to page 1, including
        // an id found in neither list.
        for (CategoryInfoBean categoryInfoBean : data1) {
            if (categoryInfoBean.getId() == event.getId()) {
                mainVp.setCurrentItem(0);
                return;
            }
        }

        mainVp.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUpdateCategory(UpdateCategoryEvent event) {
        // data1 wins: data2 is read only when data1 is null, which matches how CategoryFragment
        // fills just one of them.
        if (event != null) {
            if (event.getData1() != null) {
                setData1(event.getData1());
            } else {
                if (event.getData2() != null) {
                    setData2(event.getData2());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only ivRight uses this listener, so every click opens search. The search gets a new list
        // with the first tab's categories followed by the second's, which leaves the stored lists
        // unchanged.
        List<CategoryInfoBean> data = new ArrayList<>();
        data.addAll(data1);
        data.addAll(data2);
        SearchActivity.startActivity(getActivity(), data);
    }
}
