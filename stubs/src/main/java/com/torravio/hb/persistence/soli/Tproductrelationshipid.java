// Stand-in for the Torravio host: a kind of relation between a person and a subsystem's product.
package com.torravio.hb.persistence.soli;

public class Tproductrelationshipid {

    private final String pk;
    private final String csubsistema;
    private final String esprincipal;

    public Tproductrelationshipid(String pk, String csubsistema, String esprincipal) {
        this.pk = pk;
        this.csubsistema = csubsistema;
        this.esprincipal = esprincipal;
    }

    public String getPk() { return pk; }
    public String getCsubsistema() { return csubsistema; }
    public String getEsprincipal() { return esprincipal; }
}
