// Stand-in for the Torravio host: the movement of an item, in the account's and the official currency.
package com.torravio.balance;

import com.torravio.dto.financial.ItemRequest;

import java.math.BigDecimal;

public class Movement {

    private final ItemRequest itemRequest;
    private final BigDecimal valormonedacuenta;
    private final BigDecimal cotizacion;
    private final BigDecimal adjustinterest;
    private BigDecimal valormonedaoficial;
    private BigDecimal officialadjustinterest;

    public Movement(ItemRequest itemRequest, BigDecimal valormonedacuenta, BigDecimal cotizacion,
            BigDecimal adjustinterest) {
        this.itemRequest = itemRequest;
        this.valormonedacuenta = valormonedacuenta;
        this.cotizacion = cotizacion;
        this.adjustinterest = adjustinterest;
    }

    public ItemRequest getItemRequest() { return itemRequest; }
    public BigDecimal getValormonedacuenta() { return valormonedacuenta; }
    public BigDecimal getCotizacion() { return cotizacion; }
    public BigDecimal getAdjustinterest() { return adjustinterest; }
    public BigDecimal getValormonedaoficial() { return valormonedaoficial; }
    public void setValormonedaoficial(BigDecimal valormonedaoficial) { this.valormonedaoficial = valormonedaoficial; }
    public BigDecimal getOfficialadjustinterest() { return officialadjustinterest; }
    public void setOfficialadjustinterest(BigDecimal officialadjustinterest) { this.officialadjustinterest = officialadjustinterest; }
}
