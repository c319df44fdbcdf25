// Stand-in for the Torravio host: an account number row.
package com.torravio.hb.persistence.acco;

public class Taccountid {

    private TaccountidKey pk;
    private String ctipocuenta;

    public TaccountidKey getPk() { return pk; }
    public void setPk(TaccountidKey pk) { this.pk = pk; }
    public void setCtipocuenta(String ctipocuenta) { this.ctipocuenta = ctipocuenta; }
}
