/*
 * Checks that the bottom navigation and the main ViewPager stay in step in both directions, after
 * a sign-in and a launch of MainActivity. The test relies on home being page 0, the find tab page
 * 1 (a NewsFragment) and mine page 2 (a MineFragment). A menu click must move the pager, and a
 * page change made directly on the pager must move the selected menu item.
 */
package com.calnotec.fzonline;

import android.support.v4.view.ViewPager;

import com.belnorex.base.widget.BottomNavigationViewEx;
import com.calnotec.fzonline.activity.MainActivity;
import com.calnotec.fzonline.adapter.ViewPagerAdapter;
import com.calnotec.fzonline.fragment.MineFragment;
import com.calnotec.fzonline.fragment.NewsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bottom navigation and the main pager follow each other. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void navigationAndPagerFollowEachOther() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        BottomNavigationViewEx nav = main.findViewById(R.id.main_view_navigation);
        ViewPager vp = main.findViewById(R.id.main_vp);
        nav.findViewById(R.id.menu_item_mine).performClick();
        assertEquals(2, vp.getCurrentItem());
        // Checks the adapter's item at the page, not only the index, so a reordered adapter fails
        // here.
        assertTrue(((ViewPagerAdapter) vp.getAdapter()).getItem(2) instanceof MineFragment);
        nav.findViewById(R.id.menu_item_find).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertTrue(((ViewPagerAdapter) vp.getAdapter()).getItem(1) instanceof NewsFragment);
        // This is the reverse direction: no click is made, so only the pager's page-change
        // handling can update the navigation's selected id.
        vp.setCurrentItem(0);
        assertEquals(R.id.menu_item_home, nav.getSelectedItemId());
        vp.setCurrentItem(2);
        assertEquals(R.id.menu_item_mine, nav.getSelectedItemId());
        // Home is clicked from page 2, which is not a neighbour, so the jump must be direct.
        nav.findViewById(R.id.menu_item_home).performClick();
        assertEquals(0, vp.getCurrentItem());
    }
}
