/*
 * Covers the password flows against the in-process server. These are a reset by SMS code, started
 * either signed out or from the change-password screen, changing a known password, setting a first
 * one, and the local checks of the set-password screen. The reset helper reads the code the server
 * recorded for the phone. Each flow is then proved by a later password login or by the password
 * held in the store.
 */
package com.norrerix.daiyu.account;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.ChangePassActivity;
import com.norrerix.daiyu.activity.ForgetPassActivity;
import com.norrerix.daiyu.activity.ForgetPassNextActivity;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.LoginActivity;
import com.norrerix.daiyu.activity.QuickLoginActivity;
import com.norrerix.daiyu.activity.SafetyActivity;
import com.norrerix.daiyu.activity.SetPassActivity;
import com.norrerix.daiyu.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Resetting, changing and setting the login password. */
public class PasswordTest extends AppTest {

    /**
     * Started from quick login, a finished reset leads to LoginActivity, and new12345 must then
     * log in.
     */
    @Test
    public void forgotPasswordSignedOutThenNewPasswordLogsIn() {
        QuickLoginActivity quick = start(QuickLoginActivity.class);
        click(quick, R.id.tv_forget_pass);
        ForgetPassActivity forget = start(ForgetPassActivity.class, nextStarted(quick, ForgetPassActivity.class));
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_next);
        resetWithSmsCode(nextStarted(forget, ForgetPassNextActivity.class), LoginActivity.class);
        passwordLogin("13800000003", "new12345");
    }

    /**
     * Signed in as 13800000001, the reset refuses a different phone before opening any screen.
     * With the account's own phone it goes on and returns to SettingActivity instead.
     */
    @Test
    public void forgotPasswordFromChangePasswordScreenChecksThePhoneFirst() {
        signIn("13800000001");
        ChangePassActivity change = start(ChangePassActivity.class);
        // The forgot-password link shows asynchronously, so the test waits for it before tapping.
        idleUntil(() -> change.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        click(change, R.id.tv_right);
        ForgetPassActivity forget = start(ForgetPassActivity.class, nextStarted(change, ForgetPassActivity.class));
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.tv_next);
        idleUntilToast("手机号与当前账号不一致");
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.tv_next);
        // The phone check is now answered remotely, so wait until a screen has been started before
        // taking it.
        idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        resetWithSmsCode(nextStarted(forget, ForgetPassNextActivity.class), SettingActivity.class);
        passwordLogin("13800000001", "new12345");
    }

    @Test
    public void changePasswordOrSetAFirstOne() {
        // The title 设置登陆密码 and the hidden old-password row are the first-password variant of this
        // screen for the quick-login user.
        SignInTest.quickLogin("13900000006");
        ChangePassActivity set = start(ChangePassActivity.class);
        idleUntil(() -> "设置登陆密码".equals(screen(set, R.id.title)));
        assertEquals(View.GONE, set.findViewById(R.id.layout_old).getVisibility());
        type(set, R.id.et_new_pass, "set12345");
        type(set, R.id.et_new_pass1, "set12345");
        click(set, R.id.tv_save);
        idleUntilToast("设置成功");
        assertTrue(set.isFinishing());
        assertEquals("set12345", store.user("13900000006").password);

        signIn("13800000003");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_set_safety);
        SafetyActivity safety = start(SafetyActivity.class, nextStarted(setting, SafetyActivity.class));
        click(safety, R.id.rl_set_change_pass);
        ChangePassActivity change = start(ChangePassActivity.class, nextStarted(safety, ChangePassActivity.class));
        idleUntil(() -> "修改密码".equals(screen(change, R.id.title)));
        // The wrong old password is refused first. The retry retypes only the old field and keeps
        // both new ones.
        type(change, R.id.et_old_pass, "abc00000");
        type(change, R.id.et_new_pass, "new12345");
        type(change, R.id.et_new_pass1, "new12345");
        click(change, R.id.tv_save);
        idleUntilToast("原密码错误");
        type(change, R.id.et_old_pass, "abc12345");
        click(change, R.id.tv_save);
        idleUntilToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("new12345", store.user("13800000003").password);
    }

    @Test
    public void setPassScreenOpensAndChecksTheNewPassword() throws Exception {
        SetPassActivity set = start(SetPassActivity.class);
        // Throws if SetPassActivity is not declared in the manifest, which fails the test.
        set.getPackageManager().getActivityInfo(new ComponentName(set, SetPassActivity.class), 0);
        assertEquals("设置登陆密码", screen(set, R.id.title));
        // abc breaks the password rule, so 密码不对 comes before the two fields are compared.
        type(set, R.id.et_new_pass, "abc");
        click(set, R.id.tv_save);
        assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_new_pass, "abc12345");
        type(set, R.id.et_new_pass1, "abc12346");
        click(set, R.id.tv_save);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so that the count below sees only the last save, where a
        // valid pair shows none.
        ShadowToast.reset();
        type(set, R.id.et_new_pass1, "abc12345");
        click(set, R.id.tv_save);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** On the second reset screen: sends the code, enters it with password new12345, and expects the given next screen. */
    private static void resetWithSmsCode(Intent intent, Class<?> after) {
        ForgetPassNextActivity next = start(ForgetPassNextActivity.class, intent);
        // The phone comes from the mPhone extra set by ForgetPassActivity. The code is read from
        // the store once the server has recorded one for that phone.
        String phone = intent.getStringExtra("mPhone");
        click(next, R.id.tv_safe_code);
        idleUntil(() -> store.lastSmsCode(phone) != null);
        type(next, R.id.et_safe_code, store.lastSmsCode(phone));
        type(next, R.id.et_pass, "new12345");
        click(next, R.id.tv_perform);
        idleUntilToast("修改成功");
        // The expected screen depends on where the reset began: LoginActivity when signed out,
        // SettingActivity from change-password.
        assertEquals(after.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    /**
     * Like AppTest.signIn but with any password, so the newly set one can be proved to work.
     */
    private static void passwordLogin(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, password);
        click(login, R.id.tv_login);
        idleUntil(login::isFinishing);
        nextStarted(login, HomeActivity.class);
    }
}
