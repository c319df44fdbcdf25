// Stand-in for the Torravio host: a balance group and its side, D or C.
package com.torravio.hb.persistence.fin;

public class Tbalancegroupid {

    private final String pk;
    private final String suma;

    public Tbalancegroupid(String pk, String suma) {
        this.pk = pk;
        this.suma = suma;
    }

    public String getPk() { return pk; }
    public String getSuma() { return suma; }
}
