/*
 * Callback interface with one method for reacting to a theme change.
 */
package com.norrerix.daiyu.comm;

public interface ThemeListener {

    /*通知注册的广播对象*/
    void onThemeChanged();


}
