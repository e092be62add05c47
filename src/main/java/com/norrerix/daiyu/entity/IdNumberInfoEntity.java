package com.norrerix.daiyu.entity;

/**
 * Reply of the ID card recognition service (no code/msg envelope): success tells whether the
 * card was read, name and num are the holder's name and ID number.
 */
public class IdNumberInfoEntity {

    /**
     * This is false by default, so a reply without it reads as unrecognized. name and num stay
     * null unless the reply fills them.
     */
    private boolean success;
    private String name;
    private String num;

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
