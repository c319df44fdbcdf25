/*
 * Maps the active account status to its stored code "ACT", read through getStatus.
 */
package com.torravio.deferredcharges.acco;

/**
 * Account status codes.
 */
public enum AccountStatusTypes {

    ACTIVE("ACT");

    private final String status;

    AccountStatusTypes(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
