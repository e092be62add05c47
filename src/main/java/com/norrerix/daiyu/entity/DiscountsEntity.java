/*
 * Plain holder for a base and a quota, both kept as strings with no parsing or checks.
 */
package com.norrerix.daiyu.entity;

public class DiscountsEntity {

    private String base;
    private String quota;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
