/*
 * Launches LoginActivity and checks the title, the WeChat button's text and visibility, and that
 * App.getINSTANCE() is the application Robolectric created.
 */
package com.calnotec.fzonline;

import com.calnotec.fzonline.activity.LoginActivity;
import com.calnotec.fzonline.app.App;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts at the sign-in screen. */
public class StartTest extends AppTestBase {

    @Test
    public void startsAtSignIn() {
        LoginActivity login = launch(LoginActivity.class);
        assertSame(RuntimeEnvironment.getApplication(), App.getINSTANCE());
        assertEquals("登录", text(login, R.id.viewTitle_tv_title));
        assertEquals("微信登录", text(login, R.id.login_btn_wx));
        assertTrue(login.findViewById(R.id.login_btn_wx).isShown());
    }
}
