// Stand-in for the Torravio host: puts a movement's official value onto the balance its item names.
package com.torravio.balance;

import com.torravio.balance.helper.TransactionBalance;
import com.torravio.fin.common.FinancialTransaction;

public class ProvisionBalance {

    private final Movement movement;

    public ProvisionBalance(Movement movement) { this.movement = movement; }

    public void update() throws Exception {
        FinancialTransaction.post(movement.getItemRequest(), movement.getValormonedaoficial(), null,
                TransactionBalance.getBalanceData());
    }
}
