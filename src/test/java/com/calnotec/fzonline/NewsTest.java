/*
 * Checks the news tab on page 1 of the main pager, which holds one NewsListFragment per server
 * method. Both lists must fill from the server, with 4 dynamic rows and 3 other rows, and the
 * other list must be written to Stash under its method name. A refresh after Stash.clearAll must
 * re-fetch and re-cache, and a row click must open WebActivity on that item's page. Finally, a
 * freshly added list fragment must show a stashed row at once and then be replaced by the server's
 * 3 rows.
 */
package com.calnotec.fzonline;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.activity.MainActivity;
import com.calnotec.fzonline.activity.WebActivity;
import com.calnotec.fzonline.bean.NewsBean;
import com.calnotec.fzonline.fragment.NewsListFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

import stub.backend.StubServer;

import static com.calnotec.fzonline.ExamTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news tab's two lists from the server and the cache, pull to refresh, a row opens its page. */
public class NewsTest extends AppTestBase {

    /**
     * Finds the list whose fragment was created with the given "method" argument, among the child
     * fragments of the page-1 fragment.
     */
    private static RecyclerView list(MainActivity main, String method) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme,
        // so position 1 is the news page.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":1")
                .getChildFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment && method.equals(f.getArguments().getString("method"))) {
                return f.getView().findViewById(R.id.rlv_content);
            }
        }
        // An absent list fails with its method name rather than a later null dereference.
        throw new AssertionError("no list " + method);
    }

    private static String title(RecyclerView list, int position) {
        return ExamTest.text(row(list, position), R.id.news_tv_title);
    }

    @Test
    public void listsLoadFromCacheAndServerRefreshAndOpen() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // The lists load asynchronously, so the test polls until both counts match what the server
        // serves.
        waitFor(() -> list(main, "getNewsOfDynamic").getAdapter().getItemCount() == 4
                && list(main, "getNewsOfOther").getAdapter().getItemCount() == 3);
        RecyclerView dynamic = list(main, "getNewsOfDynamic");
        assertEquals("市检察院开展“司法护苗”进校园活动", title(dynamic, 0));
        assertEquals("教育部印发《青少年法治教育大纲》解读", title(list(main, "getNewsOfOther"), 0));
        // The third cached title proves the whole server list was stored under the key
        // "getNewsOfOther".
        assertEquals("暑期防溺水安全提示", Stash.getArrayList("getNewsOfOther", NewsBean.class).get(2).getTitle());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) dynamic.getParent();
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and invoked as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Emptying the cache first means the count checked after the refresh can only come from
        // the refresh re-fetching and re-storing.
        Stash.clearAll();
        // setRefreshing(true) mimics the spinner a real pull shows, so the wait below sees it
        // turned off by the fragment.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(4, Stash.getArrayList("getNewsOfDynamic", NewsBean.class).size());

        row(dynamic, 1).performClick();
        WebActivity web = next(main, WebActivity.class);
        assertEquals("全市中小学法治教育示范课举行", text(web, R.id.viewTitle_tv_title));
        // The loaded URL is the stub server's base address plus the path for the clicked dynamic
        // item.
        assertEquals(StubServer.ensureStarted() + "fzonline/page/dynamic/2",
                shadowOf(web.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());

        // a new list shows its cached rows at once, then the server's
        Stash.put("getNewsOfOther", Collections.singletonList(new Gson().fromJson("{title:'缓存'}", NewsBean.class)));
        // This fragment is added to the activity's content view, outside the pager, so it starts
        // cold and reads the cache written just above.
        NewsListFragment other = NewsListFragment.newInstance("getNewsOfOther", "学法课堂");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        RecyclerView cached = other.getView().findViewById(R.id.rlv_content);
        // Checked straight after commitNow, before any server reply, so the row must come from
        // Stash.
        assertEquals("缓存", title(cached, 0));
        // The server's 3 rows then replace the single cached one rather than being appended to it.
        waitFor(() -> cached.getAdapter().getItemCount() == 3);
    }
}
