/*
 * Collects string keys and two integer codes shared across the app by name. Callers use the same
 * constant on both sides so a key written in one place matches the one read in another.
 */
package com.norrerix.daiyu.comm;

public interface OtherConstants {
    //的 图片 标题 pos
    String MSG_TITLE="msg_title";
    String PICTURE_POSITION = "picture_position";
    String PICTURE_BIG = "picture_big";

    String THEME_TYPE="theme_type";

    String APP_NAME = "dy";
    String APP_TOKEN ="token";
    String APP_RESULT_TOKEN ="resultToken";
    String USER_ID = "userID";
    String IS_FIRST= "isFirst";
    String AUDIT_STATUS="type";
    String USER_TYPE="userType";
    String LOGOUT="logout";
    /**
     * CLOSE and PAY_RESULT hold the same string, so either name reads the same entry.
     */
    String CLOSE="pay_result";
    String PAY_RESULT="pay_result";

    String MY_THEME="my_theme";

    //应用服务协议
    String SERVICE_XIE_YI="yinSiXieYi";


    String LOGIN_DATA = "loginData";

    String IS_FROM="isfrom";

    /**
     * These are two distinct integer codes, one for each image source named.
     */
    int ALBUM = 0x14C;
    int CAMERA = 0x14D;
 }
