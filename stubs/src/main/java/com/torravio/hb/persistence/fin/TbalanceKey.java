// Stand-in for the Torravio host: the key of a balance.
package com.torravio.hb.persistence.fin;

public class TbalanceKey {

    private final Integer cpersona_compania;
    private final String ccuenta;
    private final Integer subcuenta;
    private final String categoria;
    private final String cgrupobalance;
    private final String cmoneda_cuenta;

    public TbalanceKey(Integer cpersona_compania, String ccuenta, Integer subcuenta, String categoria,
            String cgrupobalance, String cmoneda_cuenta) {
        this.cpersona_compania = cpersona_compania;
        this.ccuenta = ccuenta;
        this.subcuenta = subcuenta;
        this.categoria = categoria;
        this.cgrupobalance = cgrupobalance;
        this.cmoneda_cuenta = cmoneda_cuenta;
    }

    public Integer getCpersona_compania() { return cpersona_compania; }
    public String getCcuenta() { return ccuenta; }
    public String getCategoria() { return categoria; }
    public String getCgrupobalance() { return cgrupobalance; }
    public String getCmoneda_cuenta() { return cmoneda_cuenta; }
}
