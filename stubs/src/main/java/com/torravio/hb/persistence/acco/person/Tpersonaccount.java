// Stand-in for the Torravio host: a person's link to an account.
package com.torravio.hb.persistence.acco.person;

import java.sql.Timestamp;

public class Tpersonaccount {

    private final TpersonaccountKey pk;
    private final Timestamp fdesde;
    private String crelacionproducto;
    private String titularidad;

    public Tpersonaccount(TpersonaccountKey pk, Timestamp fdesde) {
        this.pk = pk;
        this.fdesde = fdesde;
    }

    public TpersonaccountKey getPk() { return pk; }
    public String getCrelacionproducto() { return crelacionproducto; }
    public void setCrelacionproducto(String crelacionproducto) { this.crelacionproducto = crelacionproducto; }
    public void setTitularidad(String titularidad) { this.titularidad = titularidad; }
}
