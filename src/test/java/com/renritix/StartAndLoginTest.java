/*
 * Tests the splash screen and login by typing into LoginAc2 and checking which activity is in
 * front and what toast appears. A successful login must leave enough stored that the next splash
 * goes straight to ManagerAc.
 */
package com.renritix;

import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.activity.ManagerAc;
import com.renritix.ui.activity.SplashAc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 start and J2 login. */
public class StartAndLoginTest extends AppTest {

    private void login(String username, String password) {
        host.start(LoginAc2.class);
        host.type("login_username", username);
        host.type("login_password", password);
        host.tap("login_btn");
    }

    @Test
    public void startOpensLoginWhenNothingIsStored() {
        host.start(SplashAc.class);
        // Lets 2.1 s pass so the splash screen has moved on before the current activity is
        // checked.
        host.waitMs(2100);
        assertTrue(host.current() instanceof LoginAc2);
    }

    @Test
    public void loginShowsTheUsersFarmsAndTheNextStartGoesToThem() {
        login("zhongjing", "123456");
        assertTrue(host.current() instanceof ManagerAc);
        assertShown("中晶农场");

        // A second start after the login above; only what that login stored can send it to
        // ManagerAc instead of LoginAc2.
        host.start(SplashAc.class);
        host.waitMs(2100);
        assertTrue(host.current() instanceof ManagerAc);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login("zhongjing", "nope");
        assertTrue(host.current() instanceof LoginAc2);
        assertEquals("用户名或密码错误", toast());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        login("zhongjing", "");
        assertTrue(host.current() instanceof LoginAc2);
        // An empty password never reaches the server: the toast is the password hint string.
        assertEquals(host.current().getString(R.string.login_password_hint), toast());
    }
}
