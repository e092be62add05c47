package com.norrerix.daiyu.entity.requestbean;

public class ddd {
    /**
     * Single-field request body carrying a template id.
     */
    private String templateId;

    public ddd(String templateId) {
        this.templateId = templateId;
    }

}
