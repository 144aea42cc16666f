/*
 * Checks that Stash keeps a list stored under a string key across Stash.init with a context and
 * returns it typed as CategoryInfoBean with every field intact. It then checks that clearAll
 * removes it. The test first asserts the key is absent.
 */
package com.belnorex.base.utils;

import android.app.Application;
import android.content.ContextWrapper;

import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StashTest {

    @Test
    public void keepsTypedListsAcrossInitUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // A key that was never stored must read back as null.
        assertNull(Stash.getArrayList("category_type_1", CategoryInfoBean.class));
        Stash.put("category_type_1", Arrays.asList(new Gson().fromJson(
                "[{\"id\":1,\"name\":\"司法护苗\"},{\"id\":3,\"name\":\"宪法学习\",\"intro\":\"宪法\",\"image\":\"/img/category.png\"}]",
                CategoryInfoBean[].class)));

        // init runs after put, so the list stored before init must still be readable afterwards.
        Stash.init(new ContextWrapper(app));
        List<CategoryInfoBean> list = Stash.getArrayList("category_type_1", CategoryInfoBean.class);
        assertEquals(2, list.size());
        CategoryInfoBean bean = list.get(1);
        // The second bean is checked because it carries intro and image, which the first lacks, so
        // the optional fields are proved to survive the round trip.
        assertEquals(Arrays.asList(3, "宪法学习", "宪法", "/img/category.png"),
                Arrays.asList(bean.getId(), bean.getName(), bean.getIntro(), bean.getImage()));

        Stash.clearAll();
        // After clearAll the same lookup is back to null.
        assertNull(Stash.getArrayList("category_type_1", CategoryInfoBean.class));
    }
}
