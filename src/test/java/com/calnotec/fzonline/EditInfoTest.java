/*
 * Drives EditInfoActivity. A blank name is refused with a toast, the screen stays and nothing is
 * stored. For a signed-in student the form shows the stored info, and the school row opens
 * SchoolSelectActivity, which refuses to confirm without a choice and keeps one row checked. Its
 * result is handed back to the form. Saving then posts one EditDataEvent, finishes the screen and
 * stores the updated student in Stash and StudentManager.
 */
package com.calnotec.fzonline;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.activity.EditInfoActivity;
import com.calnotec.fzonline.activity.SchoolSelectActivity;
import com.calnotec.fzonline.app.Key;
import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.event.EditDataEvent;
import com.calnotec.fzonline.manager.StudentManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The edit / register form and the school choice. */
public class EditInfoTest extends AppTestBase {

    /**
     * Collects EditDataEvent posts; it is registered only around the save so that the count covers
     * that click alone.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EditDataEvent event) {
            got.add(event);
        }
    }

    private static boolean checked(RecyclerView list, int row) {
        // Reads the checkbox of a laid-out child by child index, which matches the adapter
        // position only while the list is not scrolled.
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.itemSchool_ck_name)).isChecked();
    }

    @Test
    public void emptyNameIsRefused() {
        // No signIn here: the base class cleared the student, so the form starts empty.
        EditInfoActivity edit = launch(EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.editInfo_et_name)).setText("  ");
        edit.findViewById(R.id.editInfo_btn_save).performClick();
        waitForToast("请输入姓名");
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The refusal must leave nothing stored under STUDENT_INFO.
        assertNull(Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class));
    }

    @Test
    public void editsInfoWithSchoolChoice() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        EditInfoActivity.startActivity(app, true);
        // The intent built by startActivity is replayed into launch so the screen gets the extras
        // it set.
        EditInfoActivity edit = launch(EditInfoActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("基本信息", text(edit, R.id.viewTitle_tv_title));
        assertEquals("张三", text(edit, R.id.editInfo_et_name));
        assertTrue(((RadioButton) edit.findViewById(R.id.editInfo_rb_man)).isChecked());
        assertEquals("福州第一中学", text(edit, R.id.editInfo_tv_school));

        edit.findViewById(R.id.editInfo_rl_school).performClick();
        SchoolSelectActivity select = next(edit, SchoolSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.rlv_content);
        // Waits until the five schools from the server are bound as rows.
        waitFor(() -> list.getChildCount() == 5);
        select.findViewById(R.id.view_button).performClick();
        // Confirming with nothing checked shows a toast and keeps the screen open.
        waitForToast("请先选择一个院校");
        assertFalse(select.isFinishing());
        list.getChildAt(0).performClick();
        waitFor(() -> checked(list, 0));
        list.getChildAt(1).performClick();
        waitFor(() -> checked(list, 1));
        // Checking row 1 must uncheck row 0, since only one school can be chosen.
        assertFalse(checked(list, 0));
        select.findViewById(R.id.view_button).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result intent carries the chosen SchoolBean under "school_select"; it is the second
        // row's school.
        SchoolBean school = (SchoolBean) shadowOf(select).getResultIntent().getSerializableExtra("school_select");
        assertEquals("福州第三中学", school.getName());
        // The result is not delivered to the form automatically here, so receiveResult hands it to
        // the form's result handling.
        shadowOf(edit).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("福州第三中学", text(edit, R.id.editInfo_tv_school));

        Events events = new Events();
        HolyManager.getDefault().register(events);
        try {
            edit.findViewById(R.id.editInfo_btn_save).performClick();
            waitFor(edit::isFinishing);
        } finally {
            // Unregistering in finally ends the subscription even if the wait times out.
            HolyManager.getDefault().unRegister(events);
        }
        assertEquals(1, events.got.size());
        // Saving this form finishes it without starting another screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
        StudentInfoEntity saved = Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class);
        assertEquals(1, saved.getId());
        assertEquals("张三", saved.getName());
        // The saved student keeps id 1 but takes schoolId 2 from the school chosen above.
        assertEquals(2, saved.getSchoolId());
        assertEquals("福州第三中学", StudentManager.getInstance().getStudentInfoEntity().getSchoolName());
    }
}
