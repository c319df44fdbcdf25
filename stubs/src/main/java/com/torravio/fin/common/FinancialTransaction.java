// Stand-in for the Torravio host: posts a financial request at once onto the accounts' balances.
package com.torravio.fin.common;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.Helper;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.FinancialResponse;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.fin.helper.Transaction;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.hb.persistence.fin.TbalanceKey;
import com.torravio.hb.persistence.trans.Titemdefinition;

import java.math.BigDecimal;

public class FinancialTransaction {

    private final FinancialResponse financialResponse;

    public FinancialTransaction(FinancialRequest request) throws Exception {
        this(request, TransactionHelper.getTransactionData(), TransactionBalance.getBalanceData());
    }

    public FinancialTransaction(FinancialRequest request, TransactionData transactionData, BalanceData balanceData)
            throws Exception {
        Transaction transaction = new Transaction(request.getSubsystem(), request.getTransaction(),
                request.getVersion());
        for (ItemRequest item : request.getItems()) {
            post(item, item.getAmount(), transaction.getTitemdefinition(item.getItem()), balanceData);
        }
        financialResponse = new FinancialResponse(request.getSequencemovement() + 1);
    }

    public FinancialResponse getFinancialResponse() { return financialResponse; }

    /**
     * Debits add the amount to the balance of the item's category, balance group and currency,
     * credits take it away; what the item leaves out comes from its definition.
     */
    public static void post(ItemRequest item, BigDecimal amount, Titemdefinition definition, BalanceData balanceData)
            throws Exception {
        String category = item.getCategory() != null ? item.getCategory() : definition.getCategoria();
        String balanceGroup = item.getBalancegroup() != null ? item.getBalancegroup() : definition.getCgrupobalance();
        String side = item.getDebitcredit() != null ? item.getDebitcredit() : definition.getDebitocredito();
        TbalanceKey key = new TbalanceKey(item.getCompany(), item.getAccount(), item.getSubaccount(), category,
                balanceGroup, item.getCurrency());
        Tbalance balance = (Tbalance) Helper.getBean(Tbalance.class, key);
        if (balance == null) {
            balance = new Tbalance(key, item.getBeginningdate(), item.getExpirationdate(), item.getAccountstatus(),
                    "1", definition == null ? null : definition.getCtiposaldocategoria());
        }
        balance.setSaldomonedacuenta(balance.getSaldomonedacuenta().add("D".equals(side) ? amount : amount.negate()));
        if (item.getNewaccountbranch() != null) {
            balance.setCsucursal(item.getNewaccountbranch());
        }
        if (item.getNewaccountoffice() != null) {
            balance.setCoficina(item.getNewaccountoffice());
        }
        Helper.saveOrUpdate(balance);
        balanceData.add(balance);
    }
}
