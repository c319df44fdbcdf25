// Stand-in for the Torravio host: balance groups.
package com.torravio.fin.helper;

public enum BalancegroupTypes {

    ASSETS("1"), INCOME("5");

    private final String code;

    BalancegroupTypes(String code) {
        this.code = code;
    }

    public String getCode() { return code; }
}
