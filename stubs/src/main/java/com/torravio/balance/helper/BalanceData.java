// Stand-in for the Torravio host: the balances read or touched in the current transaction.
package com.torravio.balance.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.fin.Tbalance;

public class BalanceData {

    private final BalanceList<Tbalance> balances = new BalanceList<Tbalance>();

    /**
     * Holds the balance once, however often it is read or touched.
     */
    public void add(Tbalance balance) {
        if (!balances.contains(balance)) {
            balances.add(balance);
        }
    }

    /**
     * The balances held that have a maturity, of that subsystem's accounts.
     */
    public BalanceList<Tbalance> getProvisionBalances(String subsystem) throws Exception {
        BalanceList<Tbalance> provisionBalances = new BalanceList<Tbalance>();
        for (Tbalance balance : balances) {
            Taccount account = (Taccount) Helper.getBean(Taccount.class, new TaccountKey(balance.getPk().getCcuenta(),
                    ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, balance.getPk().getCpersona_compania()));
            if (balance.getFvencimiento() != null && account != null && subsystem.equals(account.getCsubsistema())) {
                provisionBalances.add(balance);
            }
        }
        return provisionBalances;
    }
}
