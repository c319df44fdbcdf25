// Stand-in for the Torravio host: a currency and its number of decimals.
package com.torravio.hb.persistence.gene;

public class Tcurrencyid {

    private final String pk;
    private final Integer numerodecimales;

    public Tcurrencyid(String pk, Integer numerodecimales) {
        this.pk = pk;
        this.numerodecimales = numerodecimales;
    }

    public String getPk() { return pk; }
    public Integer getNumerodecimales() { return numerodecimales; }
}
