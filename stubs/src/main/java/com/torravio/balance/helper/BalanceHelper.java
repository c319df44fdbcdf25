// Stand-in for the Torravio host: reads an account's balances and their provision.
package com.torravio.balance.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.fin.Tbalance;

import java.math.BigDecimal;
import java.sql.Date;

public class BalanceHelper {

    private static final double DAY = 86400000d;

    /**
     * The account's stored balances, null when it has none; they go into the current balance data.
     */
    public BalanceList<Tbalance> getBalance(Integer company, String account, Date date) throws Exception {
        BalanceList<Tbalance> balances = new BalanceList<Tbalance>();
        for (Object bean : Helper.getBeans(Tbalance.class)) {
            Tbalance balance = (Tbalance) bean;
            if (balance.getPk().getCpersona_compania().equals(company) && balance.getPk().getCcuenta().equals(account)) {
                balances.add(balance);
                TransactionBalance.getBalanceData().add(balance);
            }
        }
        return balances.isEmpty() ? null : balances;
    }

    /**
     * The part of the balance not yet provisioned at that date, on a straight line from its start to
     * its maturity.
     */
    public static BigDecimal getProvisionBalance(Tbalance balance, Date date, boolean flag) {
        long term = Math.round((balance.getFvencimiento().getTime() - balance.getFinicio().getTime()) / DAY);
        long left = Math.round((balance.getFvencimiento().getTime() - date.getTime()) / DAY);
        return balance.getSaldomonedacuenta().multiply(BigDecimal.valueOf(left))
                .divide(BigDecimal.valueOf(term), 2, BigDecimal.ROUND_HALF_UP);
    }
}
