package com.norrerix.daiyu.entity;

/**
 * Business licence recognition reply (top level, no envelope): success, the registered name and
 * the legal person.
 */
public class BusinessLicenseEntity {

    /**
     * This defaults to false, so a reply that omits success reads as a failed recognition.
     */
    private boolean success;
    private String name;
    private String person;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
