/*
 * Wraps a single template id string for a request.
 */
package com.norrerix.daiyu.entity.requestbean;

public class templateIdReq {
    private String templateId;

    public templateIdReq(String templateId) {
        this.templateId = templateId;
    }

}
