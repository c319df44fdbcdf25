// Stand-in for the Torravio host: the key of a product's deferred-expense definition in a currency.
package com.torravio.hb.persistence.prod.defexp;

import java.sql.Timestamp;

public class TcurrencydeferredexpensesKey {

    private final Integer cpersona_compania;
    private final String csubsistema;
    private final String cgrupoproducto;
    private final String cproducto;
    private final String ctipobanca;
    private final String cmoneda;
    private final Timestamp fhasta;

    public TcurrencydeferredexpensesKey(Integer cpersona_compania, String csubsistema, String cgrupoproducto,
            String cproducto, String ctipobanca, String cmoneda, Timestamp fhasta) {
        this.cpersona_compania = cpersona_compania;
        this.csubsistema = csubsistema;
        this.cgrupoproducto = cgrupoproducto;
        this.cproducto = cproducto;
        this.ctipobanca = ctipobanca;
        this.cmoneda = cmoneda;
        this.fhasta = fhasta;
    }
}
