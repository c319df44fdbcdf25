// Stand-in for the Torravio host: one item of a financial request, an amount on an account.
package com.torravio.dto.financial;

import java.math.BigDecimal;
import java.sql.Date;

public class ItemRequest {

    private final Integer item;
    private final Integer company;
    private final String account;
    private final Integer subaccount;
    private final BigDecimal amount;
    private final String currency;
    private String accountstatus;
    private Date beginningdate;
    private Date expirationdate;
    private Integer newaccountbranch;
    private Integer newaccountoffice;
    private String debitcredit;
    private String category;
    private String balancegroup;
    private boolean repeating;
    private boolean expirecategory;
    private boolean updateDailyProvisionToZero;
    private boolean roundbalance;

    public ItemRequest(Integer item, Integer company, String account, Integer subaccount, BigDecimal amount,
            String currency) {
        this.item = item;
        this.company = company;
        this.account = account;
        this.subaccount = subaccount;
        this.amount = amount;
        this.currency = currency;
    }

    public Integer getItem() { return item; }
    public Integer getCompany() { return company; }
    public String getAccount() { return account; }
    public Integer getSubaccount() { return subaccount; }
    public BigDecimal getAmount() { return amount; }
    public String getCurrency() { return currency; }
    public String getAccountstatus() { return accountstatus; }
    public void setAccountstatus(String accountstatus) { this.accountstatus = accountstatus; }
    public Date getBeginningdate() { return beginningdate; }
    public void setBeginningdate(Date beginningdate) { this.beginningdate = beginningdate; }
    public Date getExpirationdate() { return expirationdate; }
    public void setExpirationdate(Date expirationdate) { this.expirationdate = expirationdate; }
    public Integer getNewaccountbranch() { return newaccountbranch; }
    public void setNewaccountbranch(Integer newaccountbranch) { this.newaccountbranch = newaccountbranch; }
    public Integer getNewaccountoffice() { return newaccountoffice; }
    public void setNewaccountoffice(Integer newaccountoffice) { this.newaccountoffice = newaccountoffice; }
    public String getDebitcredit() { return debitcredit; }
    public void setDebitcredit(String debitcredit) { this.debitcredit = debitcredit; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getBalancegroup() { return balancegroup; }
    public void setBalancegroup(String balancegroup) { this.balancegroup = balancegroup; }
    public void setRepeating(boolean repeating) { this.repeating = repeating; }
    public boolean isExpirecategory() { return expirecategory; }
    public void setExpirecategory(boolean expirecategory) { this.expirecategory = expirecategory; }
    public boolean isUpdateDailyProvisionToZero() { return updateDailyProvisionToZero; }
    public void setUpdateDailyProvisionToZero(boolean updateDailyProvisionToZero) { this.updateDailyProvisionToZero = updateDailyProvisionToZero; }
    public boolean isRoundbalance() { return roundbalance; }
    public void setRoundbalance(boolean roundbalance) { this.roundbalance = roundbalance; }
}
