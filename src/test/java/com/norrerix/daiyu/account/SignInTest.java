/*
 * Drives the sign-in screens under Robolectric, then checks the screens and what ends up in SPUtil
 * preferences or the test store. Each test starts an activity and types into or clicks its views.
 * It lets the main looper run until a condition or toast appears, then follows the started intent
 * to the next screen. The agreement test keeps one ActivityController so that pausing and resuming
 * shows whether the prompt returns. The store supplies the SMS codes the server issued. The last
 * test calls a response callback directly with a hand-built error response and opens no screen.
 */
package com.norrerix.daiyu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.LoginActivity;
import com.norrerix.daiyu.activity.ProtocolActivity;
import com.norrerix.daiyu.activity.QuickLoginActivity;
import com.norrerix.daiyu.activity.RegisterActivity;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Getting into the app: the agreement prompt, registering, the two logins and the auto-login. */
public class SignInTest extends AppTest {

    @Test
    public void agreementDialogAcceptStoresCancelClosesLinksOpenTheirPages() {
        // Declining comes first: tv_cancel must finish the activity and leave the yinSiXieYi flag
        // unset.
        QuickLoginActivity declined = start(QuickLoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(SPUtil.getBoolean(declined, "yinSiXieYi", false));

        // A fresh controller is kept so pause and resume can be driven later. The flag is still
        // false after the decline, so the latest dialog is the prompt again.
        ActivityController<QuickLoginActivity> controller = Robolectric.buildActivity(QuickLoginActivity.class).setup();
        QuickLoginActivity quick = controller.get();
        dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.text1);
        // The span is found by its visible text rather than by position. Opening it hides the
        // dialog and starts ProtocolActivity.
        link(text, "《服务协议》").onClick(text);
        assertFalse(dialog.isShowing());
        assertPage(nextStarted(quick, ProtocolActivity.class), "服务协议", "UserAgreement.html");
        // Coming back to the screen (pause, then resume) shows the prompt again while it is still
        // unanswered.
        controller.pause().resume();
        assertTrue(dialog.isShowing());
        link(text, "《隐私政策》").onClick(text);
        assertPage(nextStarted(quick, ProtocolActivity.class), "隐私协议", "PrivacyAgreement.html");
        controller.pause().resume();

        // Accepting stores the flag. The resume after it must not reopen the dialog and must leave
        // the activity running.
        dialog.findViewById(R.id.tv_ordinary).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtil.getBoolean(quick, "yinSiXieYi", false));
        controller.pause().resume();
        assertFalse(dialog.isShowing());
        assertFalse(quick.isFinishing());
    }

    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        String phone = "13900000009";
        QuickLoginActivity quick = start(QuickLoginActivity.class);
        click(quick, R.id.tv_right);
        RegisterActivity register = start(RegisterActivity.class, nextStarted(quick, RegisterActivity.class));
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_safe_code);
        // The code request completes asynchronously, so the test waits until the store has
        // recorded a code for this phone. By then the button is disabled and counting down.
        idleUntil(() -> store.lastSmsCode(phone) != null);
        TextView codeButton = register.findViewById(R.id.tv_safe_code);
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒后重发"));

        String code = store.lastSmsCode(phone);
        // Picks whichever six-digit value differs from the real code, so the wrong-code path runs
        // whatever code the server drew.
        type(register, R.id.et_safe_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_pass, "abc12345");
        click(register, R.id.tv_login);
        idleUntilToast("验证码错误");
        // A refused registration must not start any activity.
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.et_safe_code, code);
        click(register, R.id.tv_login);
        idleUntilToast("注册成功");
        nextStarted(register, LoginActivity.class);
        // The password reaches the store exactly as typed.
        assertEquals("abc12345", store.user(phone).password);

        // Sixty seconds of main-looper time end the countdown. The button is then enabled again
        // with its original label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void passwordLoginStoresSessionAndStartsHome() {
        QuickLoginActivity quick = start(QuickLoginActivity.class);
        click(quick, R.id.tv_pass_login);
        LoginActivity login = start(LoginActivity.class, nextStarted(quick, LoginActivity.class));
        type(login, R.id.et_phone, "13800000001");
        // With a phone but no password, the toast is already there without idling, so this check
        // happens before any request.
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pass, "abc99999");
        click(login, R.id.tv_login);
        // The server refuses a wrong password, and no token is saved.
        idleUntilToast("密码错误");
        assertNull(SPUtil.getString(login, "token", null));

        type(login, R.id.et_pass, "abc12345");
        click(login, R.id.tv_login);
        // Success finishes LoginActivity and the QuickLoginActivity that opened it. The session is
        // stored under several keys: token, theme_type, userID and the loginData bean read back as
        // an object.
        idleUntil(login::isFinishing);
        nextStarted(login, HomeActivity.class);
        assertTrue(quick.isFinishing());
        assertFalse(SPUtil.getString(login, "token", "").isEmpty());
        assertEquals(1, SPUtil.getInt(login, "theme_type", -1));
        assertEquals(1, SPUtil.getInt(login, "userID", -1));
        assertEquals("小鱼主播", ((LoginEntity.DataBean) SPUtil.readObject(login, "loginData")).getNickName());
    }

    @Test
    public void quickLoginWithSmsCodeStartsHome() {
        // The store does not know this phone yet. Quick login leaves its account without a
        // password, and theme_type is 0 here, where the password-login account got 1.
        quickLogin("13900000007");
        assertNull(store.user("13900000007").password);
        assertEquals(0, SPUtil.getInt(RuntimeEnvironment.getApplication(), "theme_type", -1));
    }

    @Test
    public void autoLoginWithStoredTokenGoesStraightHome() {
        // With a session already made by signIn, QuickLoginActivity starts HomeActivity and
        // finishes without waiting for input.
        signIn("13800000003");
        QuickLoginActivity quick = start(QuickLoginActivity.class);
        nextStarted(quick, HomeActivity.class);
        assertTrue(quick.isFinishing());
    }

    @Test
    public void loginAnsweredByAnErrorPageIsReportedAsAFailure() throws IOException {
        // A one-element array lets the anonymous callback record the exception into an effectively
        // final local.
        IOException[] failed = new IOException[1];
        // onResponse is called directly with a null Call and a 502 response with an HTML body.
        // Parsing must end in onFailed, never in onUi.
        new GsonObjectCallback<LoginEntity>() {
            @Override
            public void onFailed(Call call, IOException e) {
                failed[0] = e;
            }

            @Override
            public void onUi(LoginEntity bean) {
                fail("answered " + bean);
            }
        }.onResponse(null, new Response.Builder().request(new Request.Builder().url(Api.LOGIN).build())
                .protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>502 Bad Gateway</html>")).build());
        // Idling the main looper lets any work the callback queued there run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(failed[0]), failed[0] != null);
    }

    /** Logs in on the quick-login screen with the SMS code the server sent; an unknown phone gets an account. */
    static void quickLogin(String phone) {
        QuickLoginActivity quick = start(QuickLoginActivity.class);
        type(quick, R.id.et_phone, phone);
        click(quick, R.id.tv_safe_code);
        idleUntil(() -> store.lastSmsCode(phone) != null);
        type(quick, R.id.et_safe_code, store.lastSmsCode(phone));
        click(quick, R.id.tv_login);
        // The saved token is the sign that login has completed; only after it is HomeActivity
        // expected as the next started activity.
        idleUntil(() -> SPUtil.getString(quick, "token", null) != null);
        nextStarted(quick, HomeActivity.class);
    }

    /**
     * Returns the ClickableSpan whose covered text equals the label exactly, including the 《》
     * brackets, and fails the test if none matches. The TextView's text must be a Spanned, or the
     * cast throws.
     */
    private static ClickableSpan link(TextView text, String label) {
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(label)) {
                return span;
            }
        }
        throw new AssertionError("no link " + label);
    }

    /**
     * Opens ProtocolActivity from the captured intent and checks its title. The WebView's last
     * loaded URL only has to end with "/" plus the file name, so the host and directory are not
     * fixed.
     */
    private static void assertPage(Intent intent, String title, String page) {
        ProtocolActivity protocol = start(ProtocolActivity.class, intent);
        assertEquals(title, ((TextView) protocol.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/" + page));
    }
}
