// Stand-in for the Torravio host: the definition of one item code of a transaction.
package com.torravio.hb.persistence.trans;

public class Titemdefinition {

    private final String csubsistema;
    private final String ctransaccion;
    private final String versiontransaccion;
    private final Integer rubro;
    private final String categoria;
    private final String cgrupobalance;
    private final String cestatuscuenta;
    private final String debitocredito;
    private final String ctiposaldocategoria;
    private final Integer rubro_par;

    public Titemdefinition(String csubsistema, String ctransaccion, String versiontransaccion, Integer rubro,
            String categoria, String cgrupobalance, String cestatuscuenta, String debitocredito,
            String ctiposaldocategoria, Integer rubro_par) {
        this.csubsistema = csubsistema;
        this.ctransaccion = ctransaccion;
        this.versiontransaccion = versiontransaccion;
        this.rubro = rubro;
        this.categoria = categoria;
        this.cgrupobalance = cgrupobalance;
        this.cestatuscuenta = cestatuscuenta;
        this.debitocredito = debitocredito;
        this.ctiposaldocategoria = ctiposaldocategoria;
        this.rubro_par = rubro_par;
    }

    public String getCsubsistema() { return csubsistema; }
    public String getCtransaccion() { return ctransaccion; }
    public String getVersiontransaccion() { return versiontransaccion; }
    public Integer getRubro() { return rubro; }
    public String getCategoria() { return categoria; }
    public String getCgrupobalance() { return cgrupobalance; }
    public String getCestatuscuenta() { return cestatuscuenta; }
    public String getDebitocredito() { return debitocredito; }
    public String getCtiposaldocategoria() { return ctiposaldocategoria; }
    public Integer getRubro_par() { return rubro_par; }
}
