package com.calnotec.fzonline.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class BusinessUtils {

    /**
     * Narrows the tab indicator towards the tab text by giving each tab view margins: the outer
     * edges of the first and last tabs get externalMargin, every other edge internalMargin.
     */
    public static void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        // Child 0 of the TabLayout is taken as the tab strip. If it is not a ViewGroup, the tabs
        // are left unchanged.
        View tabStrip = tabLayout.getChildAt(0);
        if (!(tabStrip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabStripGroup = (ViewGroup) tabStrip;
        int childCount = tabStripGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = tabStripGroup.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            // With 3 tabs, externalMargin 16 and internalMargin 8, the left and right margins are
            // 16 and 8, 8 and 8, and 8 and 16.
            params.leftMargin = i == 0 ? externalMargin : internalMargin;
            params.rightMargin = i == childCount - 1 ? externalMargin : internalMargin;
            tabView.setLayoutParams(params);
        }
        // One layout request after all the margins have been set.
        tabLayout.requestLayout();
    }
}
