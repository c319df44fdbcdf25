// Stand-in for the Torravio host: reads the financial reference data from the store.
package com.torravio.fin.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.fin.Tbalancegroupid;
import com.torravio.hb.persistence.gene.Tcurrencyid;
import com.torravio.hb.persistence.trans.Tsubsystemtransactionevent;

public class FinancialHelper {

    private static final FinancialHelper INSTANCE = new FinancialHelper();

    public static FinancialHelper getInstance() { return INSTANCE; }

    public Tsubsystemtransactionevent getTsubsystemtransactionevent(String subsystem, String event, Integer company)
            throws Exception {
        return (Tsubsystemtransactionevent) Helper.getBean(Tsubsystemtransactionevent.class,
                Tsubsystemtransactionevent.key(subsystem, event, company));
    }

    public Tcurrencyid getTcurrencyid(String currency) throws Exception {
        return (Tcurrencyid) Helper.getBean(Tcurrencyid.class, currency);
    }

    public Tbalancegroupid getBalancegroup(String balanceGroup) throws Exception {
        return (Tbalancegroupid) Helper.getBean(Tbalancegroupid.class, balanceGroup);
    }
}
