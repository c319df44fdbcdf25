// Stand-in for the Torravio host: the key of a person's link to an account.
package com.torravio.hb.persistence.acco.person;

import java.sql.Timestamp;

public class TpersonaccountKey {

    private final Integer cpersona;
    private final String ccuenta;
    private final Timestamp fhasta;
    private final Integer cpersona_compania;

    public TpersonaccountKey(Integer cpersona, String ccuenta, Timestamp fhasta, Integer cpersona_compania) {
        this.cpersona = cpersona;
        this.ccuenta = ccuenta;
        this.fhasta = fhasta;
        this.cpersona_compania = cpersona_compania;
    }
}
