/*
 * Walks the mine tab of MainActivity with a signed-in student stashed under Key.STUDENT_INFO. It
 * first checks the shown name, version and avatar resource. It then clicks each row and fetches
 * the activity the click started with next(...). The exit row must raise the common dialog, and
 * confirming it must clear the student from both Stash and StudentManager, finish the main screen
 * and land on a LoginActivity that stays put.
 */
package com.calnotec.fzonline;

import android.app.Dialog;
import android.widget.ImageView;

import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.activity.EditInfoActivity;
import com.calnotec.fzonline.activity.LoginActivity;
import com.calnotec.fzonline.activity.MainActivity;
import com.calnotec.fzonline.activity.StudentScoreActivity;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.app.Key;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.manager.StudentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab shows the student and the version; its rows open the record and the info, and log out. */
public class MineTest extends AppTestBase {

    @Test
    public void showsStudentOpensRowsAndLogsOut() {
        // The signed-in student is also put in Stash so the tab has a cached StudentInfoEntity to
        // show; the expected name and avatar below follow from it.
        Stash.put(Key.STUDENT_INFO, signIn());
        MainActivity main = launch(MainActivity.class);
        assertEquals("张三", text(main, R.id.mine_tv_name));
        assertEquals("v1.0.0", text(main, R.id.mine_tv_version));
        ImageView avatar = main.findViewById(R.id.mine_iv_avatar);
        // getCreatedFromResId checks which resource the drawable was loaded from, not just that
        // some image is set.
        assertEquals(R.mipmap.nan, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.mine_rl_allScore).performClick();
        next(main, StudentScoreActivity.class);
        main.findViewById(R.id.mine_rl_student_info).performClick();
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        // The default false makes a missing IS_EDIT_INFO extra fail the check, so the info row
        // must open the editor in edit mode.
        assertTrue(edit.getIntent().getBooleanExtra(ExtraName.IS_EDIT_INFO, false));

        main.findViewById(R.id.mine_rl_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出？", ExamTest.text(dialog.getWindow().getDecorView(), R.id.dialogCommon_tv_content));
        // The right-hand button is the confirming one.
        dialog.findViewById(R.id.dialogCommon_btn_right).performClick();
        // Both the persisted copy and the in-memory copy must be gone; clearing only one would let
        // a later launch sign the student back in.
        assertNull(Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class));
        assertNull(StudentManager.getInstance().getStudentInfoEntity());
        assertTrue(main.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(login.findViewById(R.id.login_btn_wx).isShown());
        // With the cache cleared, the login screen must not start anything on its own, and the
        // WeChat button must be on screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
