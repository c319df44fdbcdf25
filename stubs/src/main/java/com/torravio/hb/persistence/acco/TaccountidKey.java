// Stand-in for the Torravio host: the key of an account number row.
package com.torravio.hb.persistence.acco;

public class TaccountidKey {

    private final String ccuenta;
    private final Integer cpersona_compania;

    public TaccountidKey(String ccuenta, Integer cpersona_compania) {
        this.ccuenta = ccuenta;
        this.cpersona_compania = cpersona_compania;
    }
}
