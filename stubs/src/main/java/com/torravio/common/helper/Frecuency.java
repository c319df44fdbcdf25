// Stand-in for the Torravio host: frequencies, coded by their number of periods a year.
package com.torravio.common.helper;

public enum Frecuency {

    ANNUAL(1), QUARTERLY(4), MONTHLY(12);

    private final Integer code;

    Frecuency(Integer code) {
        this.code = code;
    }

    public Integer getCode() { return code; }

    public static Frecuency getFrecuency(Integer code) {
        for (Frecuency frecuency : values()) {
            if (frecuency.code.equals(code)) {
                return frecuency;
            }
        }
        return null;
    }
}
