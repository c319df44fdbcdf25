/*
 * Supports the tests and also runs as a walk-through of the deferred-charges commands. seed writes
 * the reference data every command reads. The builders assemble each command's Detail with tables,
 * records and fields under the aliases the commands look up, and execute loads a command by class
 * name and runs it. main chains creation, posting, depreciation, office change, closure and
 * provision updates on the same two accounts, printing the stored state after each step. Most
 * helpers return what they build so tests can adjust it before executing.
 */
package com.torravio.deferredcharges;

import com.torravio.balance.Movement;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.helper.Frecuency;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Join;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.common.Item;
import com.torravio.fin.common.Voucher;
import com.torravio.fin.helper.CommandItem;
import com.torravio.fin.helper.EndTransactionCommand;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.acco.person.Taccountoficer;
import com.torravio.hb.persistence.acco.person.Tpersonaccount;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.hb.persistence.fin.TbalanceKey;
import com.torravio.hb.persistence.fin.Tbalancegroupid;
import com.torravio.hb.persistence.gene.Tcurrencyid;
import com.torravio.hb.persistence.prod.defexp.Tcurrencydeferredexpenses;
import com.torravio.hb.persistence.prod.defexp.TcurrencydeferredexpensesKey;
import com.torravio.hb.persistence.soli.Tproductrelationshipid;
import com.torravio.hb.persistence.trans.Titemdefinition;
import com.torravio.hb.persistence.trans.Tsubsystemtransactionevent;
import com.torravio.processor.maintenance.MaintenanceCommand;
import com.torravio.processor.query.QueryCommand;

import java.math.BigDecimal;
import java.sql.Date;

/**
 * Plays the host's part: seeds the stand-in's store, builds each command's detail as the screen
 * would, loads the command by class name, runs it and prints what came back.
 */
public class Example {

    /**
     * The company in every key and detail built here.
     */
    static final Integer COMPANY = 1;
    /**
     * Accounting date of the creation and office-change details; the maturities the tests expect
     * count from it.
     */
    static final Date DAY = Date.valueOf("2025-01-31");
    /**
     * Prefix for the command names passed to execute and used in main, such as
     * maintenance.CreateAccounts.
     */
    static final String PACKAGE = "com.torravio.deferredcharges.";

    /**
     * Reference data: currency, balance groups, the subsystem's events and their transactions, the
     * deferred-expense definition (monthly, 12 periods) and a principal product relationship.
     */
    static void seed() throws Exception {
        Helper.saveOrUpdate(new Tcurrencyid("USD", 2));
        Helper.saveOrUpdate(new Tbalancegroupid("1", "D"));
        Helper.saveOrUpdate(new Tbalancegroupid("2", "C"));
        Helper.saveOrUpdate(new Tbalancegroupid("5", "C"));
        // Each event points at a transaction (1001 to 1003); the item definitions below give that
        // transaction its items, which decides how many items a prepared request holds.
        Helper.saveOrUpdate(new Tsubsystemtransactionevent("10", "INGRESO_GASTOS_DIFERIDOS", COMPANY, "10", "1001", "1", 1));
        Helper.saveOrUpdate(new Tsubsystemtransactionevent("10", "CALCULO_DEPRECIACION_GD", COMPANY, "10", "1002", "1", 1));
        Helper.saveOrUpdate(new Tsubsystemtransactionevent("10", "CAMBIO_OFICINA_GASTOS_DIFERIDOS", COMPANY, "10", "1003", "1", 1));
        // Transaction 1001 posts the cost as a GASDIF item in group 1 and a CXPGAS item in group
        // 2.
        Helper.saveOrUpdate(new Titemdefinition("10", "1001", "1", 1, "GASDIF", "1", "ACT", "D", "GAS", 2));
        Helper.saveOrUpdate(new Titemdefinition("10", "1001", "1", 2, "CXPGAS", "2", "ACT", "C", null, null));
        // Depreciation (1002) has a single AMRGAS item in group 5, and the office change (1003) a
        // single GASDIF item.
        Helper.saveOrUpdate(new Titemdefinition("10", "1002", "1", 1, "AMRGAS", "5", "ACT", "C", "AMR", null));
        Helper.saveOrUpdate(new Titemdefinition("10", "1003", "1", 1, "GASDIF", "1", "ACT", "D", "GAS", null));
        // Monthly over 12 periods is the baseline each test starts from; tests call
        // setDeferredExpenses again to try other definitions.
        setDeferredExpenses(Frecuency.MONTHLY, 12);
        Helper.saveOrUpdate(new Tproductrelationshipid("TIT", "10", "1"));
    }

    /**
     * The key matches the product the creation defaults use (10, 01, 001, B, USD), so only that
     * product has a definition; tests write it again with other values to switch frequency or
     * periods.
     */
    static void setDeferredExpenses(Frecuency frecuency, int periods) throws Exception {
        Helper.saveOrUpdate(new Tcurrencydeferredexpenses(new TcurrencydeferredexpensesKey(COMPANY, "10", "01", "001",
                "B", "USD", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP), frecuency.getCode(), periods));
    }

    /**
     * Arguments alternate field name and value; an odd count fails with
     * ArrayIndexOutOfBoundsException and a non-String name with ClassCastException. Each field
     * takes the table's alias.
     */
    static Record record(Table table, Object... namesAndValues) {
        Record record = table.addRecord();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.addField(new Field(table.getAlias(), (String) namesAndValues[i], namesAndValues[i + 1]));
        }
        return record;
    }

    /**
     * Attaches the table to the detail before returning it, so records added to it later are part
     * of the detail.
     */
    static Table table(Detail detail, String name, String alias) {
        Table table = new Table(name, alias);
        detail.addTable(table);
        return table;
    }

    /**
     * CreateAccounts' detail: the common tables with the defaults and two records in each table.
     */
    static Detail createAccountsDetail() {
        Detail detail = new Detail(COMPANY, "USER1", DAY, 1, 2);
        // Detail-level fields name the alias that plays each role; the tables below use exactly
        // these aliases.
        detail.addField(new Field(null, "COMMON_DEFERRED_CHARGES_TABLE", "cgd"));
        detail.addField(new Field(null, "DEFERRED_CHARGES_TABLE", "gd"));
        detail.addField(new Field(null, "COMMON_ACCOUNTS_TABLE", "cc"));
        detail.addField(new Field(null, "ACCOUNTS_TABLE", "c"));
        // Common defaults for every deferred-charge record, including three fields the tests
        // expect not to be copied: lowercase ccuenta, VersionControl and FHASTA.
        record(table(detail, "TCUENTAGASTOSDIFERIDOS", "cgd"), "DESCRIPCION", "SEGURO PREPAGADO", "ccuenta", "999",
                "VersionControl", 7, "FHASTA", "2999-12-31");
        Table deferredCharges = table(detail, "TCUENTAGASTOSDIFERIDOS", "gd");
        // Two records, so one run creates two accounts.
        record(deferredCharges, "VERSIONCONTROL", 0);
        record(deferredCharges, "VERSIONCONTROL", 0);
        // Common account defaults; branch 1 and office 2 are the old values changeOfficeDetail
        // later declares.
        record(table(detail, "TCUENTA", "cc"), "CSUBSISTEMA", "10", "CGRUPOPRODUCTO", "01", "CPRODUCTO", "001",
                "CSUCURSAL", "1", "COFICINA", "2", "CUSUARIO_OFICIALCUENTA", "OFI1", "CTIPOBANCA", "B",
                "CTIPOSEGMENTO", "S", "NOMBRECUENTA", "GASTOS DIFERIDOS", "CMONEDA", "USD", "CTIPOCUENTA", "GD",
                "CCONDICIONOPERATIVA", "NOR");
        Table accounts = table(detail, "TCUENTA", "c");
        // Empty records, one for each deferred-charge record; the command writes CCUENTA into the
        // one with the same number.
        accounts.addRecord();
        accounts.addRecord();
        return detail;
    }

    /**
     * newInstance needs a public no-argument constructor. Query commands get no parameter; any
     * other class is cast to MaintenanceCommand, so a class of neither type fails with
     * ClassCastException.
     */
    static Detail execute(String command, String parameter, Detail detail) throws Exception {
        Object instance = Class.forName(PACKAGE + command).newInstance();
        if (instance instanceof QueryCommand) {
            return ((QueryCommand) instance).execute(detail);
        }
        ((MaintenanceCommand) instance).setParameter(parameter);
        // Callers read the new account numbers and computed values from the returned detail.
        return ((MaintenanceCommand) instance).executeNormal(detail);
    }

    /**
     * A new account whose cost is posted, as the screen creates it and then posts it.
     */
    static String postedAccount(String cost) throws Exception {
        // The first run creates the two accounts without posting.
        Detail detail = execute("maintenance.CreateAccounts", null, createAccountsDetail());
        Record record = detail.findTableByAlias("gd").findRecordByNumber(0);
        // Only record 0 gets a cost, so record 1's account stays unposted.
        record.addField(new Field("gd", "COSTOORIGINAL", cost));
        // Re-run on the same detail with FINANCIAL; both records already carry CCUENTA, so no
        // further accounts are created and only the cost is posted.
        execute("maintenance.CreateAccounts", "FINANCIAL", detail);
        return record.findFieldByName("CCUENTA").getStringValue();
    }

    /**
     * Key of company, account, 0, category, balance group and USD; the group must be the one the
     * item definition uses, such as 1 for GASDIF.
     */
    static Tbalance balance(String account, String category, String balanceGroup) throws Exception {
        return (Tbalance) Helper.getBean(Tbalance.class, new TbalanceKey(COMPANY, account, 0, category, balanceGroup,
                "USD"));
    }

    /**
     * Gives null when no account has the number, as CreateAccountsTest expects for EXISTING.
     */
    static Taccount account(String number) throws Exception {
        return (Taccount) Helper.getBean(Taccount.class, new TaccountKey(number,
                ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, COMPANY));
    }

    /**
     * DepreciationAmmounts' detail: TCUENTA joined to TCUENTAGASTOSDIFERIDOS, one record an account.
     */
    static Detail depreciationDetail(Date date, String... accounts) {
        // The detail's date is the date the residual value is computed at.
        Detail detail = new Detail(COMPANY, "USER1", date, 1, 2);
        Table table = table(detail, "TCUENTA", "c");
        // Without this join the query leaves VALORRESIDUAL null.
        table.getJoins().add(new Join("TCUENTAGASTOSDIFERIDOS", "gd"));
        for (String account : accounts) {
            // An empty gd-aliased VALORRESIDUAL field for the query to fill.
            record(table, "CCUENTA", account).addField(new Field("gd", "VALORRESIDUAL", null));
        }
        return detail;
    }

    static Detail changeOfficeDetail(String... accounts) {
        // New branch 3, office 4 and officer OFI2, changed by USER2.
        Detail detail = new Detail(COMPANY, "USER2", DAY, 1, 2);
        detail.addField(new Field(null, "NUEVASUCURSAL", "3"));
        detail.addField(new Field(null, "NUEVAOFICINA", "4"));
        detail.addField(new Field(null, "NUEVOOFICIAL", "OFI2"));
        Table table = table(detail, "TCUENTA", "c");
        for (String account : accounts) {
            Record record = record(table, "CCUENTA", account, "CSUCURSAL", "3", "COFICINA", "4",
                    "CUSUARIO_OFICIALCUENTA", "OFI2", "CGRUPOPRODUCTO", "01", "CPRODUCTO", "001", "CTIPOBANCA", "B",
                    "CPERSONA_COMPANIA", COMPANY);
            // Old values 1 and 2 match the creation defaults, so balances created there count as
            // still at the old location.
            record.findFieldByName("CSUCURSAL").setOldValue(1);
            record.findFieldByName("COFICINA").setOldValue(2);
        }
        return detail;
    }

    /**
     * Needs the account to exist, or the first getter throws NullPointerException; scans every
     * stored balance and prints those of this account.
     */
    static void print(String account) throws Exception {
        Taccount ta = account(account);
        System.out.println("  account " + account + ": branch " + ta.getCsucursal() + ", office " + ta.getCoficina()
                + ", officer " + ta.getCusuario_oficialcuenta() + " (before " + ta.getCusuario_oficialanterior()
                + "), status " + ta.getCestatuscuenta() + ", modified by " + ta.getCusuario_modificacion());
        for (Object bean : Helper.getBeans(Tbalance.class)) {
            Tbalance balance = (Tbalance) bean;
            if (balance.getPk().getCcuenta().equals(account)) {
                System.out.println("    " + balance.getPk().getCategoria() + " " + balance.getSaldomonedacuenta() + " "
                        + balance.getFinicio() + " to " + balance.getFvencimiento() + ", branch "
                        + balance.getCsucursal() + ", office " + balance.getCoficina());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        seed();
        System.out.println("1. CreateAccounts");
        Detail detail = execute("maintenance.CreateAccounts", null, createAccountsDetail());
        String[] numbers = new String[2];
        for (Record record : detail.findTableByAlias("gd").getRecords()) {
            // Record numbers are 0 and 1, which index the two-element array.
            numbers[record.getNumber()] = record.findFieldByName("CCUENTA").getStringValue();
            System.out.println("  record " + record.getNumber() + ": CCUENTA " + numbers[record.getNumber()]
                    + " (accounts table " + detail.findTableByAlias("c").getRecords().get(record.getNumber())
                            .findFieldByName("CCUENTA").getValue() + "), DESCRIPCION "
                    + record.findFieldByName("DESCRIPCION").getValue());
            print(numbers[record.getNumber()]);
        }
        // Reads the first person-account relation, so at least one must exist after creation.
        System.out.println("  person-account relations " + Helper.getBeans(Tpersonaccount.class).size() + " as "
                + ((Tpersonaccount) Helper.getBeans(Tpersonaccount.class).get(0)).getCrelacionproducto()
                + ", tables special " + detail.findTableByAlias("c").isSpecial());

        System.out.println("2. CreateAccounts FINANCIAL");
        detail.findTableByAlias("gd").getRecords().get(0).addField(new Field("gd", "COSTOORIGINAL", "1200.00"));
        // Both accounts are posted in one FINANCIAL run, with costs of 1200.00 and 600.00.
        detail.findTableByAlias("gd").getRecords().get(1).addField(new Field("gd", "COSTOORIGINAL", "600.00"));
        execute("maintenance.CreateAccounts", "FINANCIAL", detail);
        print(numbers[0]);
        print(numbers[1]);

        System.out.println("3. DepreciationAmmounts");
        // The second date falls after the 2026-01-30 maturity, where the residuals are expected to
        // read 0.0.
        for (String date : new String[] { "2025-07-31", "2026-06-30" }) {
            detail = execute("query.DepreciationAmmounts", null, depreciationDetail(Date.valueOf(date), numbers));
            for (Record record : detail.findTableByName("TCUENTA").getRecords()) {
                System.out.println("  " + date + " " + numbers[record.getNumber()] + ": VALORRESIDUAL "
                        + record.findFieldByAlias("gd", "VALORRESIDUAL").getValue());
            }
        }

        System.out.println("4. ChangeDeferredChargeOffice FINANCIAL");
        execute("maintenance.ChangeDeferredChargeOffice", "FINANCIAL", changeOfficeDetail(numbers));
        print(numbers[0]);
        print(numbers[1]);

        System.out.println("5. ChangeDeferredChargeOffice");
        // The same change again without FINANCIAL; only the officer-link count is printed.
        execute("maintenance.ChangeDeferredChargeOffice", null, changeOfficeDetail(numbers));
        System.out.println("  officer links " + Helper.getBeans(Taccountoficer.class).size());

        System.out.println("6. DepreciationClosure");
        // One item serves both runs, so the reverse run clears the flags the normal run set on it.
        ItemRequest item = new ItemRequest(1, COMPANY, numbers[0], 0, BigDecimal.ONE, "USD");
        CommandItem closure = (CommandItem) Class.forName(PACKAGE + "financial.DepreciationClosure").newInstance();
        closure.executeNormal(new Movement(item, BigDecimal.ONE, BigDecimal.ONE, null));
        System.out.println("  normal " + item.isUpdateDailyProvisionToZero() + " " + item.isRoundbalance() + " "
                + item.isExpirecategory());
        closure.executeReverse(new Movement(item, BigDecimal.ONE, BigDecimal.ONE, null));
        System.out.println("  reverse " + item.isUpdateDailyProvisionToZero() + " " + item.isRoundbalance() + " "
                + item.isExpirecategory());

        System.out.println("7. UpdateProvisionBalances");
        // provisionMovement adds each movement to the current transaction data, which the
        // end-transaction command then reads.
        Movement[] movements = { provisionMovement(numbers[0], "10.005", "1", null),
                provisionMovement(numbers[0], "3.333", "1.5", "0.2") };
        ((EndTransactionCommand) Class.forName(PACKAGE + "financial.UpdateProvisionBalances").newInstance())
                .executeNormal(new Voucher());
        for (Movement movement : movements) {
            System.out.println("  official value " + movement.getValormonedaoficial() + ", adjust interest "
                    + movement.getOfficialadjustinterest());
        }
        print(numbers[0]);
    }

    /**
     * A provision item on the account's AMRGAS balance, put into the current transaction data.
     */
    static Movement provisionMovement(String account, String amount, String quote, String adjustInterest) {
        // The amount is both the item's amount and the movement's account-currency value.
        ItemRequest item = new ItemRequest(1, COMPANY, account, 0, new BigDecimal(amount), "USD");
        item.setCategory("AMRGAS");
        item.setBalancegroup("5");
        item.setDebitcredit("C");
        Movement movement = new Movement(item, new BigDecimal(amount), new BigDecimal(quote),
                adjustInterest == null ? null : new BigDecimal(adjustInterest));
        // Registered as a provision item so the end-of-transaction command finds it.
        TransactionHelper.getTransactionData().getProvisionItems().add(new Item(movement));
        return movement;
    }
}
