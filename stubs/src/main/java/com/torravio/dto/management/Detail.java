// Stand-in for the Torravio host: the data of a screen, its tables and its control fields.
package com.torravio.dto.management;

import com.torravio.dto.financial.FinancialRequest;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class Detail {

    private final Integer company;
    private final String user;
    private final Date accountingDate;
    private final Integer originBranch;
    private final Integer originOffice;
    private final List<Table> tables = new ArrayList<Table>();
    private final Record controls = new Record(0);

    public Detail(Integer company, String user, Date accountingDate, Integer originBranch, Integer originOffice) {
        this.company = company;
        this.user = user;
        this.accountingDate = accountingDate;
        this.originBranch = originBranch;
        this.originOffice = originOffice;
    }

    public Integer getCompany() { return company; }
    public String getUser() { return user; }
    public Date getAccountingDate() { return accountingDate; }
    public Integer getOriginBranch() { return originBranch; }
    public Integer getOriginOffice() { return originOffice; }

    public void addTable(Table table) {
        tables.add(table);
    }

    public Table findTableByName(String name) {
        return findTable(name, null);
    }

    public Table findTableByAlias(String alias) {
        return findTable(null, alias);
    }

    private Table findTable(String name, String alias) {
        for (Table table : tables) {
            if (table.getName().equals(name) || table.getAlias().equals(alias)) {
                return table;
            }
        }
        return null;
    }

    public void addField(Field field) {
        controls.addField(field);
    }

    public Field findFieldByName(String name) { return controls.findFieldByName(name); }
    public FinancialRequest toFinancialRequest() { return new FinancialRequest(company, user, accountingDate, originBranch, originOffice); }
}
