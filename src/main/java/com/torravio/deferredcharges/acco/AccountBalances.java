package com.torravio.deferredcharges.acco;

import com.torravio.balance.helper.BalanceHelper;
import com.torravio.balance.helper.BalanceList;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.fin.Tbalance;

import java.sql.Date;

/**
 * An account's balances at a date, read through the host's BalanceHelper.
 */
public class AccountBalances {

    private final Taccount taccount;
    private final Date date;

    public AccountBalances(Taccount taccount, Date date) {
        this.taccount = taccount;
        this.date = date;
    }

    /**
     * Null when the account has no balances.
     */
    public BalanceList<Tbalance> getTbalances() throws Exception {
        return new BalanceHelper().getBalance(taccount.getPk().getCpersona_compania(), taccount.getPk().getCcuenta(),
                date);
    }
}
