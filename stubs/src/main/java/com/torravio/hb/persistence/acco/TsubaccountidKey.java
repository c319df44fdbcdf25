// Stand-in for the Torravio host: the key of a subaccount row.
package com.torravio.hb.persistence.acco;

public class TsubaccountidKey {

    private final String ccuenta;
    private final Integer cpersona_compania;
    private final Integer subcuenta;

    public TsubaccountidKey(String ccuenta, Integer cpersona_compania, Integer subcuenta) {
        this.ccuenta = ccuenta;
        this.cpersona_compania = cpersona_compania;
        this.subcuenta = subcuenta;
    }
}
