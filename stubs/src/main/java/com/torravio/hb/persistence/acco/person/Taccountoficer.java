// Stand-in for the Torravio host: an officer's link to a product.
package com.torravio.hb.persistence.acco.person;

import java.sql.Timestamp;

public class Taccountoficer {

    private final TaccountoficerKey pk;
    private final Timestamp fdesde;

    public Taccountoficer(TaccountoficerKey pk, Timestamp fdesde) {
        this.pk = pk;
        this.fdesde = fdesde;
    }

    public TaccountoficerKey getPk() { return pk; }
}
