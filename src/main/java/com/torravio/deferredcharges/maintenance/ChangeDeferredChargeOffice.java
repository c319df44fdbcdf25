/*
 * Maintenance command that moves the deferred-charge accounts in the detail's TCUENTA table to a
 * new branch, office and officer. In financial mode each stored account is reset to its previous
 * location. Its balances are then re-posted as offsetting item pairs tagged with the new location,
 * the account row is updated, and a depreciation request is passed to GeneralProvision. Otherwise,
 * when createAccountOfficer is enabled, it registers any account-officer rows that are missing.
 * Instance fields carry the new location and the movement sequence number from one account to the
 * next within a run.
 */
package com.torravio.deferredcharges.maintenance;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.BalanceHelper;
import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.helper.Constant;
import com.torravio.deferredcharges.acco.BalanceTypes;
import com.torravio.deferredcharges.common.DeferredChargesHelper;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.common.FinancialTransaction;
import com.torravio.fin.common.provision.GeneralProvision;
import com.torravio.fin.helper.BalancegroupTypes;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.helper.SubsystemTypes;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.acco.person.Taccountoficer;
import com.torravio.hb.persistence.acco.person.TaccountoficerKey;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.hb.persistence.fin.Tbalancegroupid;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;
import java.sql.Date;

import org.apache.commons.lang.StringUtils;

public class ChangeDeferredChargeOffice extends MaintenanceCommand {

    /**
     * Set by getNewData from control fields NUEVASUCURSAL, NUEVAOFICINA and NUEVOOFICIAL;
     * getControlValue throws rather than return null, so these are non-null once it has run.
     */
    private Integer newbranch;
    private Integer newoffice;
    private String newofficer;
    /**
     * Starts at 0 and is replaced by each posted transaction's response sequence, so successive
     * requests continue the numbering.
     */
    private Integer sequenceMovement = 0;
    private Table accountsTable = null;

    @Override
    public Detail executeNormal(Detail pDetail) throws Exception {
        // Read before the table check; the key resolves to this class's name plus
        // ".createAccountOfficer", and a missing key throws.
        boolean createAccountOfficer = DeferredChargesHelper.getBooleanProperty("createAccountOfficer");

        accountsTable = pDetail.findTableByName("TCUENTA");
        // With no table or no rows the detail is returned untouched and nothing is posted or
        // saved.
        if (accountsTable == null || accountsTable.getRecordCount() == 0) {
            return pDetail;
        }
        // Financial mode takes priority; officer rows are only created outside it.
        if (DeferredChargesHelper.isFinancialProcess(getParameter())) {
            processFinancialRequest(pDetail);
        } else if (createAccountOfficer) {
            createAccountOfficer();
        }

        return pDetail;
    }

    private void createAccountOfficer() throws Exception {
        // Every record must carry all five fields; a missing one aborts with FXA-001, after
        // earlier records may already have been saved.
        for (final Record record : accountsTable.getRecords()) {
            String accountOfficer = DeferredChargesHelper.getRecordValue(record, "CUSUARIO_OFICIALCUENTA");
            String accountProductGroup = DeferredChargesHelper.getRecordValue(record, "CGRUPOPRODUCTO");
            String accountProduct = DeferredChargesHelper.getRecordValue(record, "CPRODUCTO");
            String accountBankType = DeferredChargesHelper.getRecordValue(record, "CTIPOBANCA");
            Integer accountCompany = Integer
                    .valueOf(DeferredChargesHelper.getRecordValue(record, "CPERSONA_COMPANIA"));

            // Keyed to the currently valid row, so an existing officer assignment is left alone
            // and no duplicate is written.
            TaccountoficerKey taoKey = new TaccountoficerKey(accountOfficer, accountCompany,
                    SubsystemTypes.DEFERRED_CHARGES.getCode(), accountProductGroup, accountProduct, accountBankType,
                    ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
            Taccountoficer tao = (Taccountoficer) Helper.getBean(Taccountoficer.class, taoKey);
            if (tao == null) {
                tao = new Taccountoficer(taoKey, ApplicationDates.getDBTimestamp());
                Helper.saveOrUpdate(tao);
            }
        }
    }

    private Detail processFinancialRequest(Detail pDetail) throws Exception {
        String accountNumber;
        FinancialRequest fRequest;

        for (final Record accountRecord : accountsTable.getRecords()) {
            accountNumber = accountRecord.findFieldByNameCreate("CCUENTA").getStringValue();
            // Records with a blank account number are skipped.
            if (StringUtils.isBlank(accountNumber)) {
                continue;
            }

            TaccountKey taKey = new TaccountKey(accountNumber, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP,
                    pDetail.getCompany());
            Taccount ta = (Taccount) Helper.getBean(Taccount.class, taKey);

            // Accounts not found for the detail's company at the default expiry are skipped
            // without error.
            if (ta == null) {
                continue;
            }

            // -Anulando valores nuevos
            Integer oldAccountBranch = Integer.valueOf(accountRecord.findFieldByName("CSUCURSAL").getOldValue()
                    .toString());
            Integer oldAccountOffice = Integer.valueOf(accountRecord.findFieldByName("COFICINA").getOldValue()
                    .toString());
            // Restores the location recorded before the edit so balances move from where they are
            // booked and the change check compares against it.
            ta.setCsucursal(oldAccountBranch);
            ta.setCoficina(oldAccountOffice);
            // Fresh transaction and balance data per account keep one account's posting state from
            // leaking into the next.
            TransactionHelper.setTransactionData(new TransactionData());
            TransactionBalance.setBalanceData(new BalanceData());
            fRequest = DeferredChargesHelper.prepareFinancialRequest(pDetail, ta, sequenceMovement,
                    BigDecimal.ZERO, "CAMBIO_OFICINA_GASTOS_DIFERIDOS", BalanceTypes.GASDIF.getCategory(),
                    BalancegroupTypes.ASSETS.getCode());
            // Only the header (subsystem, transaction, version, dates) is kept; fillRequest
            // supplies the items.
            fRequest.cleanItems();
            // -Cambio y ajuste de sucursal y oficina
            pDetail = changeBranchOffice(pDetail, ta, fRequest);
        }
        return pDetail;
    }

    private Detail changeBranchOffice(Detail pDetail, Taccount ta, FinancialRequest fRequest) throws Exception {
        FinancialRequest freq;
        getNewData(pDetail);
        // Balances are re-posted only when branch or office differs; an officer-only change skips
        // posting but still updates the account.
        if (this.isBranchOfficeChanged(ta)) {
            freq = this.fillRequest(pDetail, fRequest, ta);
            // When no balances qualify the item list is empty and no transaction is posted.
            if (freq != null && freq.getItems().size() > 0) {
                freq.setSequencemovement(sequenceMovement);
                FinancialTransaction ft = new FinancialTransaction(freq, TransactionHelper.getTransactionData(),
                        new BalanceData());
                // Keeps the returned sequence so the depreciation request and the next account
                // continue from it.
                this.sequenceMovement = ft.getFinancialResponse().getSequencemovement();
            }
        }
        // Runs after posting, so the depreciation request below sees the account at its new
        // location.
        this.changeAccountData(pDetail, ta);

        // Depreciation is recalculated for the amortization balance type in the income group,
        // using the deferred-charge provision balances gathered in the current balance data.
        fRequest = DeferredChargesHelper.prepareFinancialRequest(pDetail, ta, sequenceMovement, BigDecimal.ZERO,
                "CALCULO_DEPRECIACION_GD", BalanceTypes.AMRGAS.getCategory(), BalancegroupTypes.INCOME.getCode());
        TransactionHelper.setTransactionData(new TransactionData());
        BalanceList<Tbalance> provisionBalances = TransactionBalance.getBalanceData().getProvisionBalances(
                SubsystemTypes.DEFERRED_CHARGES.getCode());
        new GeneralProvision(provisionBalances, fRequest, true);

        return pDetail;
    }

    private void getNewData(Detail pDetail) {
        this.newbranch = Integer.valueOf(DeferredChargesHelper.getControlValue(pDetail, "NUEVASUCURSAL"));
        this.newoffice = Integer.valueOf(DeferredChargesHelper.getControlValue(pDetail, "NUEVAOFICINA"));
        this.newofficer = DeferredChargesHelper.getControlValue(pDetail, "NUEVOOFICIAL");
    }

    private boolean isBranchOfficeChanged(Taccount pTaccount) throws Exception {
        // Since && binds tighter than ||, this is true when either the branch or the office
        // differs from a non-null new value.
        return (this.newbranch != null && pTaccount.getCsucursal().compareTo(this.newbranch) != 0
                || this.newoffice != null && pTaccount.getCoficina().compareTo(this.newoffice) != 0);
    }

    private FinancialRequest fillRequest(Detail pDetail, FinancialRequest fRequest, Taccount ta) throws Exception {
        BalanceList<Tbalance> balances = getBalances(ta);
        // Without balances the request comes back with no items, so changeBranchOffice posts
        // nothing.
        if (balances == null) {
            return fRequest;
        }

        fRequest.setMode("N");
        commpleteFinancialRequest(pDetail, fRequest);

        // Items are numbered in pairs: the first qualifying balance gets 1 and 2, the second 3 and
        // 4.
        Integer code = 1;

        for (final Tbalance tbalance : balances) {
            // Balances lacking a category type, and the INTERS and TRAGAS categories, are not
            // moved.
            if ((tbalance.getCtiposaldocategoria() != null)
                    && (!"INTERS".equals(tbalance.getPk().getCategoria()))
                    && (!"TRAGAS".equals(tbalance.getPk().getCategoria()))) {
                // Uses the absolute value (-150.00 becomes 150.00); direction comes from the
                // debit/credit flags instead.
                BigDecimal ammount = (tbalance.getSaldomonedacuenta().signum() < 0) ? tbalance
                        .getSaldomonedacuenta().negate() : tbalance.getSaldomonedacuenta();
                ItemRequest itemreq = new ItemRequest(code++, ta.getPk().getCpersona_compania(), ta.getPk()
                        .getCcuenta(), Constant.BD_SUBACCOUNT, ammount, tbalance.getPk().getCmoneda_cuenta());
                String debitcredit;
                // For a debtor group the first item credits the balance away and expires its
                // category, while the second debits it back with the new branch and office; credit
                // groups get the mirror image.
                if (this.isDebtor(tbalance.getPk().getCgrupobalance())) {
                    itemreq.setDebitcredit("C");
                    debitcredit = "D";
                } else {
                    itemreq.setDebitcredit("D");
                    debitcredit = "C";
                }
                itemreq.setCategory(tbalance.getPk().getCategoria());
                itemreq.setBalancegroup(tbalance.getPk().getCgrupobalance());
                itemreq.setRepeating(true);
                itemreq.setBeginningdate(tbalance.getFinicio());
                itemreq.setExpirationdate(tbalance.getFvencimiento());
                itemreq.setAccountstatus(tbalance.getCestatuscuenta());
                itemreq.setExpirecategory(true);
                fRequest.addItem(itemreq);

                ItemRequest itemrq = new ItemRequest(code++, ta.getPk().getCpersona_compania(), ta.getPk()
                        .getCcuenta(), Constant.BD_SUBACCOUNT, ammount, tbalance.getPk().getCmoneda_cuenta());
                itemrq.setDebitcredit(debitcredit);
                itemrq.setCategory(tbalance.getPk().getCategoria());
                itemrq.setBalancegroup(tbalance.getPk().getCgrupobalance());
                itemrq.setRepeating(true);
                itemrq.setBeginningdate(tbalance.getFinicio());
                itemrq.setExpirationdate(tbalance.getFvencimiento());
                itemrq.setAccountstatus(tbalance.getCestatuscuenta());
                itemrq.setNewaccountbranch(this.newbranch);
                itemrq.setNewaccountoffice(this.newoffice);
                fRequest.addItem(itemrq);
            }
        }
        return fRequest;
    }

    private BalanceList<Tbalance> getBalances(Taccount ta) throws Exception {
        BalanceHelper bh = new BalanceHelper();
        // Balances are read as of the default expiry date, meaning the current ones.
        Date date = ApplicationDates.DEFAULT_EXPIRY_DATE;
        return bh.getBalance(ta.getPk().getCpersona_compania(), ta.getPk().getCcuenta(), date);
    }

    /**
     * Sets only non-null values, leaving the request's own branch or office otherwise.
     */
    public void commpleteFinancialRequest(Detail pDetail, FinancialRequest pFinancialRequest) {
        if (this.newbranch != null) {
            pFinancialRequest.setNewaccountbranch(this.newbranch);
        }
        if (this.newoffice != null) {
            pFinancialRequest.setNewaccountoffice(this.newoffice);
        }
    }

    private boolean isDebtor(String pBalancegroup) throws Exception {
        Tbalancegroupid tblancegroup = FinancialHelper.getInstance().getBalancegroup(pBalancegroup);
        // Only a suma of "D" counts as debtor; any other value is treated as credit-side.
        return ("D".equals(tblancegroup.getSuma()));
    }

    /**
     * Writes the account only when branch, office or officer actually changed, stamping the
     * modifying user from the detail.
     */
    private void changeAccountData(Detail pDetail, Taccount pTaccount) throws Exception {
        boolean save = false;

        if (this.newbranch != null && pTaccount.getCsucursal().compareTo(this.newbranch) != 0) {
            pTaccount.setCsucursal(this.newbranch);
            save = true;
        }
        if (this.newoffice != null && pTaccount.getCoficina().compareTo(this.newoffice) != 0) {
            pTaccount.setCoficina(this.newoffice);
            save = true;
        }
        if (this.newofficer != null && pTaccount.getCusuario_oficialcuenta().compareTo(this.newofficer) != 0) {
            // The outgoing officer is kept in cusuario_oficialanterior before being replaced.
            pTaccount.setCusuario_oficialanterior(pTaccount.getCusuario_oficialcuenta());
            pTaccount.setCusuario_oficialcuenta(this.newofficer);
            save = true;
        }
        if (save) {
            pTaccount.setCusuario_modificacion(pDetail.getUser());
            Helper.saveOrUpdate(pTaccount);
        }
    }

    @Override
    public Detail executeReverse(Detail pDetail) throws Exception {
        return pDetail;
    }
}
