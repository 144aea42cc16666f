/*
 * Covers the WeChat sign-in paths. The reply helper launches WXEntryActivity and hands it a
 * SendAuth.Resp directly, and LoginActivity is expected to finish and start the next screen once
 * the reply is handled. A known code leads to MainActivity with student 1, while a new code leads
 * to EditInfoActivity for registration and then to MainActivity. A stashed student skips the reply
 * entirely, and a canceled or empty reply leaves the login screen open with a toast.
 * MobclickAgent's recorded resume and pause reports are also checked.
 */
package com.calnotec.fzonline;

import android.widget.EditText;

import com.belnorex.base.utils.Stash;
import com.calnotec.fzonline.activity.EditInfoActivity;
import com.calnotec.fzonline.activity.LoginActivity;
import com.calnotec.fzonline.activity.MainActivity;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.app.Key;
import com.calnotec.fzonline.bean.WeiXinBean;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in, auto sign-in, registration of a new student, and the analytics calls. */
public class SignInTest extends AppTestBase {

    /** The WeChat app's reply to the sign-in request, delivered as the host's part. */
    private WXEntryActivity reply(String code, int errCode) {
        WXEntryActivity wx = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        // onResp is called by hand with the code and error code the WeChat app would return.
        wx.onResp(resp);
        return wx;
    }

    /**
     * Launches the login screen, delivers a successful reply with the code, and waits for the
     * login screen to finish.
     */
    private LoginActivity signInWith(String code) {
        LoginActivity login = launch(LoginActivity.class);
        reply(code, BaseResp.ErrCode.ERR_OK);
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void knownStudentSignsIn() {
        // MobclickAgent keeps its records in a static list across tests, so only the entries after
        // n belong to this test.
        int n = MobclickAgent.getRecords().size();
        // An ActivityController is used instead of launch so the test can pause, stop and destroy
        // the activity itself.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        login.findViewById(R.id.login_btn_wx).performClick();
        reply("known", BaseResp.ErrCode.ERR_OK);
        waitFor(login::isFinishing);
        c.pause();
        List<String> records = MobclickAgent.getRecords();
        // Exactly one resume and one pause must be reported, both for LoginActivity.
        assertEquals(Arrays.asList("onResume:LoginActivity", "onPause:LoginActivity"), records.subList(n, records.size()));
        next(login, MainActivity.class);
        assertEquals(1, StudentManager.getInstance().getStudentInfoEntity().getId());
        assertEquals("张三", Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class).getName());
        c.stop().destroy();
    }

    @Test
    public void unknownStudentRegisters() {
        // A code unique to this run means the server has no student for it yet, so the
        // registration path is taken on every run.
        String code = "new" + System.nanoTime();
        LoginActivity login = signInWith(code);
        EditInfoActivity edit = next(login, EditInfoActivity.class);
        // The WeChat data passed to registration carries an openId of "wx_" plus the code.
        assertEquals("wx_" + code, ((WeiXinBean) edit.getIntent().getSerializableExtra(ExtraName.WEI_XIN)).getOpenId());
        assertEquals("注册信息", text(edit, R.id.viewTitle_tv_title));
        ((EditText) edit.findViewById(R.id.editInfo_et_name)).setText("李四");
        // Choosing the woman button is expected to be saved as sex 2.
        edit.findViewById(R.id.editInfo_rb_woman).performClick();
        edit.findViewById(R.id.editInfo_btn_save).performClick();
        waitFor(edit::isFinishing);
        next(edit, MainActivity.class);
        StudentInfoEntity student = Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class);
        // The new student must get an id other than the known student's 1.
        assertTrue(student.getId() > 1);
        assertEquals("李四", student.getName());
        assertEquals(2, student.getSex());
        // the server stored the student: the same WeChat account now signs straight in
        StudentManager.getInstance().clearAll();
        next(signInWith(code), MainActivity.class);
        assertEquals(student.getId(), StudentManager.getInstance().getStudentInfoEntity().getId());
    }

    @Test
    public void cachedStudentGoesStraightToMain() {
        Stash.put(Key.STUDENT_INFO, signIn());
        // The in-memory copy is cleared while the stashed one stays, so reaching MainActivity
        // proves that the login screen reads the cache and refills StudentManager from it.
        StudentManager.getInstance().clearAll();
        next(launch(LoginActivity.class), MainActivity.class);
        assertEquals("张三", StudentManager.getInstance().getStudentInfoEntity().getName());
    }

    @Test
    public void canceledOrEmptyReplySignsNobodyIn() {
        LoginActivity login = launch(LoginActivity.class);
        // The WeChat activity finishes itself on a canceled reply; the login screen must stay
        // open.
        assertTrue(reply("known", BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        waitForToast("登录取消");
        // A successful error code with an empty code still counts as a failure.
        assertTrue(reply("", BaseResp.ErrCode.ERR_OK).isFinishing());
        waitForToast("登录失败");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(StudentManager.getInstance().getStudentInfoEntity());
    }
}
