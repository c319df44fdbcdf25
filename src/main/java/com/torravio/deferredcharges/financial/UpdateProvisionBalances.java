package com.torravio.deferredcharges.financial;

import com.torravio.balance.Movement;
import com.torravio.balance.ProvisionBalance;
import com.torravio.common.helper.Constant;
import com.torravio.fin.common.Item;
import com.torravio.fin.common.Voucher;
import com.torravio.fin.helper.EndTransactionCommand;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.helper.FinancialParameters;
import com.torravio.fin.helper.TransactionHelper;

import java.math.BigDecimal;
import java.util.List;

/**
 * Runs at transaction end over the provision items collected in the current transaction data;
 * reverse mode does nothing.
 */
public class UpdateProvisionBalances implements EndTransactionCommand {

    @Override
    public void executeNormal(Voucher pVoucher) throws Exception {
        List<Item> items = TransactionHelper.getTransactionData().getProvisionItems();

        for (Item item : items) {
            updateBalanceItem(item);
        }
    }

    private void updateBalanceItem(Item pItem) throws Exception {
        String official_currency = FinancialParameters.getConfig().getString("localCurrency");
        // The official-currency value is the account amount times the quote, rounded HALF_UP to
        // the local currency's decimals: 10.005 at 2 decimals gives 10.01. The interest
        // adjustment is not rounded.
        Movement movement = pItem.getMovement();

        // Calculo del monto en moneda oficial
        movement.setValormonedaoficial(movement
                .getValormonedacuenta()
                .multiply(movement.getCotizacion())
                .divide(
                        Constant.BD_ONE,
                        FinancialHelper.getInstance().getTcurrencyid(official_currency).getNumerodecimales()
                                .intValue(), BigDecimal.ROUND_HALF_UP));

        // Calculo del ajuste de intereses en moneda oficial
        if (movement.getAdjustinterest() != null)
            movement.setOfficialadjustinterest(movement.getAdjustinterest().multiply(movement.getCotizacion()));

        // Built only after both official amounts are set on the movement it receives.
        ProvisionBalance provisionBalance = new ProvisionBalance(movement);
        provisionBalance.update();
    }

    @Override
    public void executeReverse(Voucher pVoucher) throws Exception {
    }
}
