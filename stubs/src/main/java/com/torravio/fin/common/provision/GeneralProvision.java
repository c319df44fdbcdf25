// Stand-in for the Torravio host: where there are provision balances, posts the provision request.
package com.torravio.fin.common.provision;

import com.torravio.balance.helper.BalanceList;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.fin.common.FinancialTransaction;
import com.torravio.hb.persistence.fin.Tbalance;

public class GeneralProvision {

    public GeneralProvision(BalanceList<Tbalance> balances, FinancialRequest request, boolean flag) throws Exception {
        if (balances != null && !balances.isEmpty()) {
            new FinancialTransaction(request);
        }
    }
}
