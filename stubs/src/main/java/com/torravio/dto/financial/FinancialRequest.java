// Stand-in for the Torravio host: a request to post a financial transaction.
package com.torravio.dto.financial;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FinancialRequest {

    private final Integer company;
    private final String user;
    private final Date accountingDate;
    private final Integer originBranch;
    private final Integer originOffice;
    private String subsystem;
    private String transaction;
    private String version;
    private Integer sequencemovement;
    private Date valuedate;
    private String mode;
    private Integer newaccountbranch;
    private Integer newaccountoffice;
    private final List<ItemRequest> items = new ArrayList<ItemRequest>();

    public FinancialRequest(Integer company, String user, Date accountingDate, Integer originBranch,
            Integer originOffice) {
        this.company = company;
        this.user = user;
        this.accountingDate = accountingDate;
        this.originBranch = originBranch;
        this.originOffice = originOffice;
    }

    public Date getAccountingDate() { return accountingDate; }
    public String getSubsystem() { return subsystem; }
    public void setSubsystem(String subsystem) { this.subsystem = subsystem; }
    public String getTransaction() { return transaction; }
    public void setTransaction(String transaction) { this.transaction = transaction; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public Integer getSequencemovement() { return sequencemovement; }
    public void setSequencemovement(Integer sequencemovement) { this.sequencemovement = sequencemovement; }
    public void setValuedate(Date valuedate) { this.valuedate = valuedate; }
    public void setMode(String mode) { this.mode = mode; }
    public Integer getNewaccountbranch() { return newaccountbranch; }
    public void setNewaccountbranch(Integer newaccountbranch) { this.newaccountbranch = newaccountbranch; }
    public Integer getNewaccountoffice() { return newaccountoffice; }
    public void setNewaccountoffice(Integer newaccountoffice) { this.newaccountoffice = newaccountoffice; }
    public List<ItemRequest> getItems() { return items; }

    public void addItem(ItemRequest item) {
        items.add(item);
    }

    public void cleanItems() {
        items.clear();
    }
}
