// Stand-in for the Torravio host: the key of an account row.
package com.torravio.hb.persistence.acco;

import java.sql.Timestamp;

public class TaccountKey {

    private final String ccuenta;
    private final Timestamp fhasta;
    private final Integer cpersona_compania;

    public TaccountKey(String ccuenta, Timestamp fhasta, Integer cpersona_compania) {
        this.ccuenta = ccuenta;
        this.fhasta = fhasta;
        this.cpersona_compania = cpersona_compania;
    }

    public String getCcuenta() { return ccuenta; }
    public Integer getCpersona_compania() { return cpersona_compania; }
}
