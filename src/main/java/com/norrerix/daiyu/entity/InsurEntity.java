package com.norrerix.daiyu.entity;

/**
 * One choice in a selection dialog: its name and whether it is selected. Servers send only name;
 * select is kept on the client.
 */
public class InsurEntity {

    private String name;
    private boolean select;

    /**
     * This leaves name null and select false.
     */
    public InsurEntity() {
    }

    public InsurEntity(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is the only field that can change after construction.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
