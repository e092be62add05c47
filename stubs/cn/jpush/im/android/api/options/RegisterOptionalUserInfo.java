// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// what JMessageClient.register keeps besides the user name and password.
package cn.jpush.im.android.api.options;

import java.util.Map;

public class RegisterOptionalUserInfo {
    private Map<String, String> extras;

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
