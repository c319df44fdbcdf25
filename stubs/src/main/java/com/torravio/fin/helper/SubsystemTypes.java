// Stand-in for the Torravio host: subsystems.
package com.torravio.fin.helper;

public enum SubsystemTypes {

    DEFERRED_CHARGES("10");

    private final String code;

    SubsystemTypes(String code) {
        this.code = code;
    }

    public String getCode() { return code; }
}
