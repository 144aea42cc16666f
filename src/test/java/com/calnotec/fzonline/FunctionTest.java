/*
 * Starts FunctionActivity for a category from a plain host Activity. Its three list rows each
 * start DetailsListActivity with the category id and list ids 1 to 3, and its test row starts
 * AnswerActivity with the id as TITLE_ID. A details list filled from the server opens WebActivity
 * with the item's title and a URL built from the server base and the item id. A category with no
 * items shows an empty-data row.
 */
package com.calnotec.fzonline;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.calnotec.fzonline.activity.AnswerActivity;
import com.calnotec.fzonline.activity.DetailsListActivity;
import com.calnotec.fzonline.activity.FunctionActivity;
import com.calnotec.fzonline.activity.WebActivity;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The function page, the details list and the web page. */
public class FunctionTest extends AppTestBase {

    @Test
    public void functionPageStartsListsAndTest() {
        FunctionActivity function = function(4, "禁毒教育");
        assertEquals("禁毒教育", text(function, R.id.viewTitle_tv_title));
        int[] rows = {R.id.function_rl_list1, R.id.function_rl_list2, R.id.function_rl_list3};
        for (int i = 0; i < rows.length; i++) {
            function.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so each iteration sees only
            // the intent from its own click.
            Intent list = shadowOf(function).getNextStartedActivity();
            assertEquals(DetailsListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(4, list.getIntExtra(ExtraName.CATEGORY_ID, -1));
            // The list id is the row's index plus one: rows 1, 2 and 3 give 1, 2 and 3.
            assertEquals(i + 1, list.getIntExtra(ExtraName.CATEGORY_LIST_ID, -1));
        }
        function.findViewById(R.id.function_rl_test).performClick();
        Intent test = shadowOf(function).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), test.getComponent().getClassName());
        // The test row passes the category id as TITLE_ID.
        assertEquals(4, test.getIntExtra(ExtraName.TITLE_ID, -1));
    }

    @Test
    public void detailsListOpensWebPageOrShowsEmpty() {
        DetailsListActivity details = firstList(function(1, "司法护苗"));
        ArrayList<View> rows = new ArrayList<>();
        RecyclerView list = details.findViewById(R.id.rlv_content);
        // findViewsWithText appends on every poll, so rows may hold repeats; only its emptiness
        // and first entry are used.
        waitFor(() -> {
            list.findViewsWithText(rows, "检察官讲述真实案例", View.FIND_VIEWS_WITH_TEXT);
            return list.getAdapter().getItemCount() == 3 && !rows.isEmpty();
        });
        // findContainingItemView climbs from the text view to its row, so the click reaches the
        // row's listener.
        list.findContainingItemView(rows.get(0)).performClick();
        WebActivity web = next(details, WebActivity.class);
        assertEquals("检察官讲述真实案例", text(web, R.id.viewTitle_tv_title));
        // The value ensureStarted returns serves as the base URL; the URL ends with the item id
        // 102.
        assertEquals(StubServer.ensureStarted() + "fzonline/page/details/102",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Category 5's first list comes back empty from the server.
        DetailsListActivity empty = firstList(function(5, "校园防欺凌"));
        ArrayList<View> none = new ArrayList<>();
        waitFor(() -> {
            // The same appending search is used, waiting for the empty-data text to be bound.
            empty.findViewById(R.id.rlv_content).findViewsWithText(none, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
            return !none.isEmpty();
        });
    }

    private FunctionActivity function(int id, String name) {
        // A bare Activity is launched through the base class to serve as the host, so it is
        // destroyed after the test.
        Activity host = launch(Activity.class);
        // The JSON is built by joining strings, so a name containing a quote would break it.
        FunctionActivity.startActivity(host, new Gson().fromJson(
                "{\"id\":" + id + ",\"name\":\"" + name + "\",\"image\":\"/img/category.png\"}", CategoryInfoBean.class));
        return next(host, FunctionActivity.class);
    }

    private DetailsListActivity firstList(FunctionActivity function) {
        // The first list row opens the details list with list id 1.
        function.findViewById(R.id.function_rl_list1).performClick();
        return next(function, DetailsListActivity.class);
    }
}
