/*
 * MainActivity's home pager holds one CategoryFragment per category type, each with a
 * DiscreteScrollView carousel filled from the server. Type 1's list is cached in Stash under
 * category_type_1. The tests check that the carousel starts centred on item 1, that the arrows
 * step through the items and stop at the ends, and that the button opens FunctionActivity for the
 * centred category. They also check that a cached list is shown before the reply arrives, seen
 * through a probe on UpdateCategoryEvent. Search lists the categories of both types and filters
 * them by text; picking one switches the pager page and centres that category.
 */
package com.calnotec.fzonline;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.activity.FunctionActivity;
import com.calnotec.fzonline.activity.MainActivity;
import com.calnotec.fzonline.activity.SearchActivity;
import com.calnotec.fzonline.app.App;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.event.UpdateCategoryEvent;
import com.calnotec.fzonline.fragment.CategoryFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import holy.com.scrollview.discretescrollview.DiscreteScrollView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home carousels and the search. */
public class HomeTest extends AppTestBase {

    @Test
    public void carouselShowsCategoriesArrowsAndEnter() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Type 1 has five categories at the server.
        View page = loaded(main, 1, 5);
        assertEquals("法治体验", text(page, R.id.home_tv_type));
        assertEquals("模拟法庭、庭审旁听，让同学们亲身体验法律程序，感受法治的力量。", text(page, R.id.home_tv_intro));
        // The carousel starts centred on item 1, not 0.
        assertEquals(1, ((DiscreteScrollView) page.findViewById(R.id.home_lv_title)).getCurrentItem());
        List<CategoryInfoBean> cached = Stash.getArrayList("category_type_1", CategoryInfoBean.class);
        assertEquals(5, cached.size());
        assertEquals("司法护苗", cached.get(0).getName());
        // Traced from item 1: two last clicks go to 0 and then stay at 0, and five next clicks go
        // to 1, 2, 3 and 4 and then stay at 4.
        String[] names = {"司法护苗", "司法护苗", "法治体验", "宪法学习", "禁毒教育", "校园防欺凌", "校园防欺凌"};
        for (int i = 0; i < names.length; i++) {
            page.findViewById(i < 2 ? R.id.home_iv_last : R.id.home_iv_next).performClick();
            // A condition that always holds makes waitFor idle the main looper exactly once, so
            // posted scroll updates run.
            waitFor(() -> true);
            assertEquals(names[i], text(page, R.id.home_tv_type));
        }
        page.findViewById(R.id.view_button).performClick();
        FunctionActivity function = next(main, FunctionActivity.class);
        // Item 4 of the carousel is the category with id 5.
        assertEquals(5, ((CategoryInfoBean) function.getIntent().getSerializableExtra(ExtraName.CATEGORY_INFO)).getId());
        assertEquals("校园防欺凌", text(function, R.id.viewTitle_tv_title));
    }

    @Test
    public void cachedListShownBeforeReply() {
        signIn();
        // Three cached beans with only the middle one filled, so centring on item 1 shows the
        // cached name before the reply replaces the list.
        Stash.put("category_type_1", Arrays.asList(new CategoryInfoBean(), new Gson().fromJson(
                "{\"id\":99,\"name\":\"旧目录\",\"intro\":\"旧\"}", CategoryInfoBean.class), new CategoryInfoBean()));
        // The probe is registered before the launch so it sees the first UpdateCategoryEvent.
        Probe probe = new Probe();
        HolyManager.getDefault().register(probe);
        try {
            MainActivity main = launch(MainActivity.class);
            View page = loaded(main, 1, 5);
            // At the first type-1 post the title already showed the cached middle name, which
            // proves the cache was displayed first.
            assertEquals(Arrays.asList("旧目录"), probe.shown);
            assertEquals("法治体验", text(page, R.id.home_tv_type));
            // only the centred tab keeps the large title once the reply's rows reuse the cached ones
            RecyclerView carousel = page.findViewById(R.id.home_lv_title);
            // Waits until more than two tabs are laid out, so some tabs are off-centre.
            waitFor(() -> carousel.getChildCount() > 2);
            for (int i = 0; i < carousel.getChildCount(); i++) {
                View tab = carousel.getChildAt(i);
                // Only the tab at adapter position 1 may have text size 18; every other tab must
                // be back at 16.
                assertEquals(carousel.getChildAdapterPosition(tab) == 1 ? 18f : 16f,
                        ((TextView) tab.findViewById(R.id.title_tv_name)).getTextSize(), 0f);
            }
        } finally {
            HolyManager.getDefault().unRegister(probe);
        }
    }

    /** Records the type-1 carousel's name at the first type-1 list posted. */
    public static class Probe {
        final List<String> shown = new ArrayList<>();

        @Subscribe
        public void on(UpdateCategoryEvent event) {
            // Only the first post with a non-null type-1 list is recorded, read from the current
            // activity's title view.
            if (event.getData1() != null && shown.isEmpty()) {
                shown.add(((TextView) App.getINSTANCE().getCurrentActivity().findViewById(R.id.home_tv_type)).getText().toString());
            }
        }
    }

    @Test
    public void searchFiltersAndPicksCategory() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        View page1 = loaded(main, 1, 5);
        // Type 2 has four categories, so type 1 and type 2 together give the nine search rows
        // below.
        View page2 = loaded(main, 2, 4);
        ViewPager homeVp = main.findViewById(R.id.home_vp);
        // With no query the search lists all nine categories; cancelling finishes it.
        SearchActivity search = search(main, null, 9);
        search.findViewById(R.id.search_btn_cancel).performClick();
        assertTrue(search.isFinishing());

        // "法" matches four categories; picking one from type 2 moves the pager to page 1 and
        // centres that category.
        pick(search(main, "法", 4), "民法典进校园");
        assertEquals(1, homeVp.getCurrentItem());
        assertEquals("民法典进校园", text(page2, R.id.home_tv_type));
        // "禁毒" matches one type-1 category, so the pager returns to page 0.
        pick(search(main, "禁毒", 1), "禁毒教育");
        assertEquals(0, homeVp.getCurrentItem());
        assertEquals("禁毒教育", text(page1, R.id.home_tv_type));
    }

    private SearchActivity search(MainActivity main, String query, int rows) {
        main.findViewById(R.id.home_iv_right).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        if (query != null) {
            ((EditText) search.findViewById(R.id.search_et_content)).setText(query);
        }
        // The count is checked right after setText, so filtering must take effect without waiting
        // for the looper.
        assertEquals(rows, ((RecyclerView) search.findViewById(R.id.rlv_content)).getAdapter().getItemCount());
        return search;
    }

    private static void pick(SearchActivity search, String name) {
        RecyclerView list = search.findViewById(R.id.rlv_content);
        ArrayList<View> rows = new ArrayList<>();
        waitFor(() -> {
            // Views are appended on each poll; the first match is enough.
            list.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        list.findContainingItemView(rows.get(0)).performClick();
        // Picking a row finishes the search screen.
        assertTrue(search.isFinishing());
    }

    /** The type's carousel once it holds the server's count of categories. */
    private static View loaded(MainActivity main, int type, int count) {
        // A one-element array lets the lambda store the page it finds.
        View[] page = new View[1];
        waitFor(() -> {
            // Each top-level fragment's child fragments are searched for the CategoryFragment
            // whose CATEGORY_STATE argument equals the type.
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof CategoryFragment && f.getArguments().getInt(ExtraName.CATEGORY_STATE) == type) {
                        page[0] = f.getView();
                    }
                }
            }
            // Waiting for the exact count makes sure the server's list, not an empty or cached
            // one, is bound.
            return page[0] != null && ((RecyclerView) page[0].findViewById(R.id.home_lv_title)).getAdapter().getItemCount() == count;
        });
        return page[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
