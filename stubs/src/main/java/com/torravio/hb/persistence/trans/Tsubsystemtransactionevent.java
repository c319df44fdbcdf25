// Stand-in for the Torravio host: the transaction that an event of a subsystem posts, and its item.
package com.torravio.hb.persistence.trans;

public class Tsubsystemtransactionevent {

    private final String pk;
    private final String csubsistema_transaccion;
    private final String ctransaccion;
    private final String versiontransaccion;
    private final Integer rubro;

    public Tsubsystemtransactionevent(String csubsistema, String cevento, Integer cpersona_compania,
            String csubsistema_transaccion, String ctransaccion, String versiontransaccion, Integer rubro) {
        this.pk = key(csubsistema, cevento, cpersona_compania);
        this.csubsistema_transaccion = csubsistema_transaccion;
        this.ctransaccion = ctransaccion;
        this.versiontransaccion = versiontransaccion;
        this.rubro = rubro;
    }

    public static String key(String csubsistema, String cevento, Integer cpersona_compania) { return csubsistema + "/" + cevento + "/" + cpersona_compania; }
    public String getPk() { return pk; }
    public String getCsubsistema_transaccion() { return csubsistema_transaccion; }
    public String getCtransaccion() { return ctransaccion; }
    public String getVersiontransaccion() { return versiontransaccion; }
    public Integer getRubro() { return rubro; }
}
