package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * Choices for a selection dialog; each item carries a name.
 */
public class SelectDialogEntity {

    private String msg;
    private int code;
    /**
     * Stays null, not empty, when the reply has no data.
     */
    private List<InsurEntity> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<InsurEntity> getData() {
        return data;
    }
}
