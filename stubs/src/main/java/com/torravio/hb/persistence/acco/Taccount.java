// Stand-in for the Torravio host: an account row.
package com.torravio.hb.persistence.acco;

import java.sql.Date;

public class Taccount {

    private TaccountKey pk;
    private String csubsistema;
    private String cgrupoproducto;
    private String cproducto;
    private Integer csucursal_apertura;
    private Integer coficina_apertura;
    private Integer csucursal;
    private Integer coficina;
    private String cusuario_oficialcuenta;
    private String cusuario_oficialanterior;
    private String cusuario_modificacion;
    private String cusuario_ingreso;
    private String ctipobanca;
    private String ctiposegmento;
    private String cmoneda;
    private String nombrecuenta;
    private String cuentaanterior;
    private String cuentainterbancaria;
    private String cestatuscuenta;
    private Integer cpersona_cliente;
    private Date fapertura;
    private String ccondicionoperativa;

    public TaccountKey getPk() { return pk; }
    public void setPk(TaccountKey pk) { this.pk = pk; }
    public String getCsubsistema() { return csubsistema; }
    public void setCsubsistema(String csubsistema) { this.csubsistema = csubsistema; }
    public String getCgrupoproducto() { return cgrupoproducto; }
    public void setCgrupoproducto(String cgrupoproducto) { this.cgrupoproducto = cgrupoproducto; }
    public String getCproducto() { return cproducto; }
    public void setCproducto(String cproducto) { this.cproducto = cproducto; }
    public void setCsucursal_apertura(Integer csucursal_apertura) { this.csucursal_apertura = csucursal_apertura; }
    public void setCoficina_apertura(Integer coficina_apertura) { this.coficina_apertura = coficina_apertura; }
    public Integer getCsucursal() { return csucursal; }
    public void setCsucursal(Integer csucursal) { this.csucursal = csucursal; }
    public Integer getCoficina() { return coficina; }
    public void setCoficina(Integer coficina) { this.coficina = coficina; }
    public String getCusuario_oficialcuenta() { return cusuario_oficialcuenta; }
    public void setCusuario_oficialcuenta(String cusuario_oficialcuenta) { this.cusuario_oficialcuenta = cusuario_oficialcuenta; }
    public String getCusuario_oficialanterior() { return cusuario_oficialanterior; }
    public void setCusuario_oficialanterior(String cusuario_oficialanterior) { this.cusuario_oficialanterior = cusuario_oficialanterior; }
    public String getCusuario_modificacion() { return cusuario_modificacion; }
    public void setCusuario_modificacion(String cusuario_modificacion) { this.cusuario_modificacion = cusuario_modificacion; }
    public void setCusuario_ingreso(String cusuario_ingreso) { this.cusuario_ingreso = cusuario_ingreso; }
    public String getCtipobanca() { return ctipobanca; }
    public void setCtipobanca(String ctipobanca) { this.ctipobanca = ctipobanca; }
    public void setCtiposegmento(String ctiposegmento) { this.ctiposegmento = ctiposegmento; }
    public String getCmoneda() { return cmoneda; }
    public void setCmoneda(String cmoneda) { this.cmoneda = cmoneda; }
    public void setNombrecuenta(String nombrecuenta) { this.nombrecuenta = nombrecuenta; }
    public void setCuentaanterior(String cuentaanterior) { this.cuentaanterior = cuentaanterior; }
    public void setCuentainterbancaria(String cuentainterbancaria) { this.cuentainterbancaria = cuentainterbancaria; }
    public String getCestatuscuenta() { return cestatuscuenta; }
    public void setCestatuscuenta(String cestatuscuenta) { this.cestatuscuenta = cestatuscuenta; }
    public void setCpersona_cliente(Integer cpersona_cliente) { this.cpersona_cliente = cpersona_cliente; }
    public void setFapertura(Date fapertura) { this.fapertura = fapertura; }
    public void setCcondicionoperativa(String ccondicionoperativa) { this.ccondicionoperativa = ccondicionoperativa; }
}
