// Stand-in for the Torravio host: the key of an officer's link to a product.
package com.torravio.hb.persistence.acco.person;

import java.sql.Timestamp;

public class TaccountoficerKey {

    private final String cusuario;
    private final Integer cpersona_compania;
    private final String csubsistema;
    private final String cgrupoproducto;
    private final String cproducto;
    private final String ctipobanca;
    private final Timestamp fhasta;

    public TaccountoficerKey(String cusuario, Integer cpersona_compania, String csubsistema, String cgrupoproducto,
            String cproducto, String ctipobanca, Timestamp fhasta) {
        this.cusuario = cusuario;
        this.cpersona_compania = cpersona_compania;
        this.csubsistema = csubsistema;
        this.cgrupoproducto = cgrupoproducto;
        this.cproducto = cproducto;
        this.ctipobanca = ctipobanca;
        this.fhasta = fhasta;
    }
}
