// Stand-in for the Torravio host: a product's deferred-expense definition, its depreciation
// frequency and number of periods.
package com.torravio.hb.persistence.prod.defexp;

public class Tcurrencydeferredexpenses {

    private final TcurrencydeferredexpensesKey pk;
    private final Integer cfrecuencia_depreciacion;
    private final Integer numeroperiodos;

    public Tcurrencydeferredexpenses(TcurrencydeferredexpensesKey pk, Integer cfrecuencia_depreciacion,
            Integer numeroperiodos) {
        this.pk = pk;
        this.cfrecuencia_depreciacion = cfrecuencia_depreciacion;
        this.numeroperiodos = numeroperiodos;
    }

    public TcurrencydeferredexpensesKey getPk() { return pk; }
    public Integer getCfrecuencia_depreciacion() { return cfrecuencia_depreciacion; }
    public Integer getNumeroperiodos() { return numeroperiodos; }
}
