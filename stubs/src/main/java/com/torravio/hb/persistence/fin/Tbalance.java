// Stand-in for the Torravio host: an account's balance of one category, balance group and currency.
package com.torravio.hb.persistence.fin;

import java.math.BigDecimal;
import java.sql.Date;

public class Tbalance {

    private final TbalanceKey pk;
    private final Date finicio;
    private final Date fvencimiento;
    private final String cestatuscuenta;
    private final String principal;
    private final String ctiposaldocategoria;
    private BigDecimal saldomonedacuenta = BigDecimal.ZERO;
    private Integer csucursal;
    private Integer coficina;

    public Tbalance(TbalanceKey pk, Date finicio, Date fvencimiento, String cestatuscuenta, String principal,
            String ctiposaldocategoria) {
        this.pk = pk;
        this.finicio = finicio;
        this.fvencimiento = fvencimiento;
        this.cestatuscuenta = cestatuscuenta;
        this.principal = principal;
        this.ctiposaldocategoria = ctiposaldocategoria;
    }

    public TbalanceKey getPk() { return pk; }
    public Date getFinicio() { return finicio; }
    public Date getFvencimiento() { return fvencimiento; }
    public String getCestatuscuenta() { return cestatuscuenta; }
    public String getPrincipal() { return principal; }
    public String getCtiposaldocategoria() { return ctiposaldocategoria; }
    public BigDecimal getSaldomonedacuenta() { return saldomonedacuenta; }
    public void setSaldomonedacuenta(BigDecimal saldomonedacuenta) { this.saldomonedacuenta = saldomonedacuenta; }
    public Integer getCsucursal() { return csucursal; }
    public void setCsucursal(Integer csucursal) { this.csucursal = csucursal; }
    public Integer getCoficina() { return coficina; }
    public void setCoficina(Integer coficina) { this.coficina = coficina; }
}
