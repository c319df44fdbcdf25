// Stand-in for the Torravio host: a subaccount row.
package com.torravio.hb.persistence.acco;

public class Tsubaccountid {

    private final TsubaccountidKey pk;

    public Tsubaccountid(TsubaccountidKey pk) { this.pk = pk; }
    public TsubaccountidKey getPk() { return pk; }
}
