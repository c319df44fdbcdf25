/*
 * Static helpers shared by deferred-charge commands. They read required field values from records
 * or control details, build a FinancialRequest for an account's deferred-charge event, and look up
 * configuration properties under the caller's class name. prepareFinancialRequest reuses the
 * detail's own request and swaps in the transaction mapped to the event. It then computes an
 * expiry date from the currency deferred-expense definition and adds a debit item, plus a paired
 * item when the item definition has one. The property getters work out their key prefix from the
 * call stack, so they must be called directly by the class whose prefix is wanted.
 */
package com.torravio.deferredcharges.common;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.helper.Constant;
import com.torravio.common.helper.Frecuency;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.helper.Transaction;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.prod.defexp.Tcurrencydeferredexpenses;
import com.torravio.hb.persistence.prod.defexp.TcurrencydeferredexpensesKey;
import com.torravio.hb.persistence.trans.Titemdefinition;
import com.torravio.hb.persistence.trans.Tsubsystemtransactionevent;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang.StringUtils;

public class DeferredChargesHelper {

    /**
     * Case-sensitive exact match, so null, "financial" or any other value is false.
     */
    public static boolean isFinancialProcess(String parameter) {
        return "FINANCIAL".equals(parameter);
    }

    public static String getRecordValue(Record record, String name) {
        Field field = record.findFieldByName(name);
        return checkFieldValue(field, name);
    }

    public static String getControlValue(Detail pDetail, String name) {
        Field field = pDetail.findFieldByName(name);
        return checkFieldValue(field, name);
    }

    /**
     * A missing field, a null value and a blank string all raise FXA-001 naming the field, so
     * callers never receive null or whitespace-only text.
     */
    private static String checkFieldValue(Field field, String name) {
        if (field == null || field.getValue() == null || StringUtils.isBlank(field.getStringValue()))
            throw new TorravioException("FXA-001", "CAMPO {0} NO ENCONTRADO", new Object[] { name });
        return field.getStringValue();
    }

    /**
     * Both callers pass BigDecimal.ZERO; a missing deferred-expense definition raises FXA-002 and
     * an unsupported frequency raises FXA-003.
     */
    public static FinancialRequest prepareFinancialRequest(Detail pDetail, Taccount ta, Integer sequenceMovement,
            BigDecimal originalAmmount, String event, String balanceType, String balanceGroup) throws Exception {

        Tsubsystemtransactionevent tste = FinancialHelper.getInstance().getTsubsystemtransactionevent(
                ta.getCsubsistema(), event, ta.getPk().getCpersona_compania());

        // Starts from the detail's request so its accounting date, company and branch data carry
        // over; the cleared item list then holds only the items added here.
        FinancialRequest fRequest = pDetail.toFinancialRequest();
        fRequest.cleanItems();
        fRequest.setSubsystem(tste.getCsubsistema_transaccion());
        fRequest.setTransaction(tste.getCtransaccion());
        fRequest.setVersion(tste.getVersiontransaccion());
        fRequest.setSequencemovement(sequenceMovement);
        fRequest.setValuedate(fRequest.getAccountingDate());

        Transaction transaction = new Transaction(fRequest.getSubsystem(), fRequest.getTransaction(),
                fRequest.getVersion());
        // The item definition depends on balance type, balance group and the account's status; its
        // rubro_par decides whether a paired item is added.
        Titemdefinition titemdef = transaction.getTitemdefinition(balanceType, balanceGroup, ta.getCestatuscuenta());

        // Looks up the currently valid definition (default expiry timestamp) for the account's
        // company, subsystem, product group, product, banking type and currency.
        TcurrencydeferredexpensesKey tcdeKey = new TcurrencydeferredexpensesKey(ta.getPk()
                .getCpersona_compania(), ta.getCsubsistema(), ta.getCgrupoproducto(), ta.getCproducto(),
                ta.getCtipobanca(), ta.getCmoneda(), ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
        Tcurrencydeferredexpenses tcde = (Tcurrencydeferredexpenses) Helper.getBean(
                Tcurrencydeferredexpenses.class, tcdeKey);
        if (tcde == null) {
            throw new TorravioException("FXA-002", "DEFINICION FALTANTE DEL GASTO DIFERIDO EN {0}",
                    new Object[] { "TMONEDAGASTOSDIFERIDOS" });
        }

        Frecuency frequency = Frecuency.getFrecuency(tcde.getCfrecuencia_depreciacion());

        Calendar expireCalendar = new GregorianCalendar();
        expireCalendar.setTime(fRequest.getAccountingDate());
        // Only ANNUAL and MONTHLY are accepted, adding numeroperiodos years or months; for
        // example, MONTHLY with 12 periods moves the date forward twelve months.
        if (Frecuency.ANNUAL.getCode().equals(frequency.getCode())) {
            expireCalendar.add(Calendar.YEAR, tcde.getNumeroperiodos());
        } else if (Frecuency.MONTHLY.getCode().equals(frequency.getCode())) {
            expireCalendar.add(Calendar.MONTH, tcde.getNumeroperiodos());
        } else {
            throw new TorravioException("FXA-003", "FRECUENCIA DE DEPRECIACION NO SOPORTADA", new Object[0]);
        }
        // Stepping back one day makes the span cover exactly N periods, counting the accounting
        // date itself, so 12 monthly periods end the day before the same day a year later.
        expireCalendar.add(Calendar.DATE, -1);
        Date expireDate = new Date(expireCalendar.getTimeInMillis());

        addItemRequest(fRequest, originalAmmount, tste.getRubro(), titemdef, ta, expireDate);
        return fRequest;
    }

    /**
     * Posts the transaction's rubro and, when defined, the paired rubro for the same account,
     * amount, currency, status, date range and new branch/office taken from the request.
     */
    private static void addItemRequest(FinancialRequest fr, BigDecimal amount, Integer item,
            Titemdefinition titemdef, Taccount pTaccount, Date expireDate) throws Exception {

        ItemRequest itemdeb = new ItemRequest(item, pTaccount.getPk().getCpersona_compania(), pTaccount
                .getPk().getCcuenta(), Constant.BD_SUBACCOUNT, amount, pTaccount.getCmoneda());
        itemdeb.setAccountstatus(pTaccount.getCestatuscuenta());
        itemdeb.setBeginningdate(fr.getAccountingDate());
        itemdeb.setExpirationdate(expireDate);
        itemdeb.setNewaccountbranch(fr.getNewaccountbranch());
        itemdeb.setNewaccountoffice(fr.getNewaccountoffice());
        fr.addItem(itemdeb);

        // Without a paired rubro, the request holds a single item.
        if (titemdef.getRubro_par() != null) {
            ItemRequest itemcre = new ItemRequest(titemdef.getRubro_par(), pTaccount.getPk()
                    .getCpersona_compania(), pTaccount.getPk().getCcuenta(), Constant.BD_SUBACCOUNT,
                    amount, pTaccount.getCmoneda());
            itemcre.setAccountstatus(pTaccount.getCestatuscuenta());
            itemcre.setBeginningdate(fr.getAccountingDate());
            itemcre.setExpirationdate(expireDate);
            itemcre.setNewaccountbranch(fr.getNewaccountbranch());
            itemcre.setNewaccountoffice(fr.getNewaccountoffice());
            fr.addItem(itemcre);
        }
    }

    /**
     * Keys are prefixed with the caller's fully qualified class name. For example,
     * ChangeDeferredChargeOffice asking for createAccountOfficer reads
     * com.torravio.deferredcharges.maintenance.ChangeDeferredChargeOffice.createAccountOfficer.
     */
    public static boolean getBooleanProperty(String property) {
        // The key is class name plus property; Commons Configuration's getBoolean and getInt throw
        // when the key is absent, while getString returns null.
        return DeferredChargesProperties.getConfig().getBoolean(getCallerName() + "." + property);
    }

    public static String getStringProperty(String property) {
        return DeferredChargesProperties.getConfig().getString(getCallerName() + "." + property);
    }

    public static Integer getIntegerProperty(String property) {
        return DeferredChargesProperties.getConfig().getInt(getCallerName() + "." + property);
    }

    public static String getCallerName() {
        // Frame 0 is this method, frame 1 the property getter and frame 2 the getter's caller;
        // called directly, this returns the caller's caller instead.
        Exception e = new Exception();
        StackTraceElement el = e.getStackTrace()[2];
        return el.getClassName();
    }
}
