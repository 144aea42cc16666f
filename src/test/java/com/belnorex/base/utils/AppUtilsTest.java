/*
 * Checks AppUtils.doSingleSelection over a SchoolAdapter of three schools parsed from JSON. It
 * takes the previous selection index, the adapter and the clicked index, and returns the new
 * index. Only that row's check flag is left set.
 */
package com.belnorex.base.utils;

import com.calnotec.fzonline.adapter.SchoolAdapter;
import com.calnotec.fzonline.bean.SchoolBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void singleSelectionKeepsOneChecked() {
        SchoolAdapter adapter = new SchoolAdapter(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":1},{\"id\":2},{\"id\":3}]", SchoolBean[].class))));
        // -1 stands for no prior selection: clicking 0 returns 0 and checks only the first school.
        assertEquals(0, AppUtils.doSingleSelection(-1, adapter, 0));
        assertEquals(Arrays.asList(true, false, false), checks(adapter));
        assertEquals(2, AppUtils.doSingleSelection(0, adapter, 2));
        assertEquals(Arrays.asList(false, false, true), checks(adapter));
        // Clicking the row already selected keeps it selected rather than clearing it.
        assertEquals(2, AppUtils.doSingleSelection(2, adapter, 2));
        assertEquals(Arrays.asList(false, false, true), checks(adapter));
    }

    /**
     * Reads each bean's isCheck in adapter order so a whole selection state can be compared at
     * once.
     */
    private static List<Boolean> checks(SchoolAdapter adapter) {
        List<Boolean> checks = new ArrayList<>();
        for (SchoolBean school : adapter.getData()) {
            checks.add(school.isCheck());
        }
        return checks;
    }
}
