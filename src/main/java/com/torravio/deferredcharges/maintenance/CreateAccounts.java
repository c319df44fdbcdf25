/*
 * Fills per-item deferred-charge and account tables of a request detail with shared defaults, then
 * either creates accounts or posts financial movements for them. process finds four tables through
 * alias fields, copies fields from the first record of each common table into every record of its
 * matching table, and then picks one of two branches from the command parameter. In account mode,
 * each deferred-charge record without an account number gets a new number and new account rows,
 * and the number is written back to both tables. In financial mode, each record with a stored
 * account and an original cost posts an income transaction and then a provision built from the
 * balances that transaction produced. The four table fields are set by process and read by both
 * branches, so the branches only work after process has filled them.
 */
package com.torravio.deferredcharges.maintenance;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.helper.Constant;
import com.torravio.deferredcharges.acco.AccountStatusTypes;
import com.torravio.deferredcharges.acco.BalanceTypes;
import com.torravio.deferredcharges.common.Constants;
import com.torravio.deferredcharges.common.DeferredChargesHelper;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.common.FinancialTransaction;
import com.torravio.fin.common.provision.GeneralProvision;
import com.torravio.fin.helper.BalancegroupTypes;
import com.torravio.fin.helper.SubsystemTypes;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.general.helper.GeneralHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.acco.Taccountid;
import com.torravio.hb.persistence.acco.TaccountidKey;
import com.torravio.hb.persistence.acco.Tsubaccountid;
import com.torravio.hb.persistence.acco.TsubaccountidKey;
import com.torravio.hb.persistence.acco.person.Tpersonaccount;
import com.torravio.hb.persistence.acco.person.TpersonaccountKey;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.hb.persistence.soli.Tproductrelationshipid;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreateAccounts extends MaintenanceCommand {

	/**
	 * Table with the shared deferred-charge defaults; only its first record is read.
	 */
	private Table commonsDeferredChargesTable = null;

	/**
	 * Per-item deferred-charge records, which drive both the account-creation and the financial
	 * branch.
	 */
	private Table deferredchargesTable = null;

	/**
	 * Table with the shared account defaults; its first record supplies every attribute of a new
	 * account.
	 */
	private Table commonsAccountTable = null;

	/**
	 * Per-item account records, matched to deferred-charge records by record number.
	 */
	private Table accountsTable = null;

	public Detail process(Detail pDetail) throws Exception {

		Record commonsDeferredChargesRecord = null;

		// Each missing alias field, missing table or empty table returns the detail unchanged. For
		// example, with an empty accounts table the deferred-charge defaults are still copied in,
		// but no account or posting is made.
		Field fAliasCommonTable = pDetail.findFieldByName(Constants.COMMON_DEFERRED_CHARGES_TABLE);
		if ((fAliasCommonTable == null) || (fAliasCommonTable.getValue() == null)) {
			return pDetail;
		}

		this.commonsDeferredChargesTable = pDetail.findTableByAlias(fAliasCommonTable.getStringValue());
		if ((this.commonsDeferredChargesTable == null) || (this.commonsDeferredChargesTable.getRecordCount() == 0)) {
			return pDetail;
		}

		// Records after the first in the common table are ignored.
		commonsDeferredChargesRecord = this.commonsDeferredChargesTable.findRecordByNumber(0);

		Field fAliasTable = pDetail.findFieldByName(Constants.DEFERRED_CHARGES_TABLE);
		if ((fAliasTable == null) || (fAliasTable.getValue() == null)) {
			return pDetail;
		}

		this.deferredchargesTable = pDetail.findTableByAlias(fAliasTable.getStringValue());
		if ((this.deferredchargesTable == null) || (this.deferredchargesTable.getRecordCount() == 0)) {
			return pDetail;
		}

		// set the default fields in the table that not were overrides
		for (Record deferredchargesRecord : deferredchargesTable.getRecords()) {

			for (Field commonsField : commonsDeferredChargesRecord.getFields()) {

				// Fields whose names match the overridable pattern are skipped, so per-record
				// values for them survive; every other common field is forced onto the record.
				if (isOverridableField(commonsField.getName())) {
					continue;
				}

				if (deferredchargesRecord.findFieldByName(commonsField.getName()) == null) {
					Field copyField = commonsField.cloneMe();
					// The clone is re-aliased so it belongs to the target table rather than to the
					// common table.
					copyField.setAlias(deferredchargesTable.getAlias());
					deferredchargesRecord.addField(copyField);
				}
				else {
					// An existing per-record value is overwritten, so a record cannot keep its own
					// value for a non-overridable field.
					deferredchargesRecord.findFieldByName(commonsField.getName()).setValue(commonsField.getValue());
				}
			}
		}

		// get the table with the default account fields
		Record commonsAccountRecord = null;

		Field fAliasCommonsAccountTable = pDetail.findFieldByName(Constants.COMMON_ACCOUNTS_TABLE);
		if ((fAliasCommonsAccountTable == null) || (fAliasCommonsAccountTable.getValue() == null)) {
			return pDetail;
		}

		this.commonsAccountTable = pDetail.findTableByAlias(fAliasCommonsAccountTable.getStringValue());
		if ((this.commonsAccountTable == null) || (this.commonsAccountTable.getRecordCount() == 0)) {
			return pDetail;
		}

		commonsAccountRecord = this.commonsAccountTable.findRecordByNumber(0);

		// get the accounts table from detail
		Field fAliasAccountsTable = pDetail.findFieldByName(Constants.ACCOUNTS_TABLE);
		if ((fAliasAccountsTable == null) || (fAliasAccountsTable.getValue() == null)) {
			return pDetail;
		}

		this.accountsTable = pDetail.findTableByAlias(fAliasAccountsTable.getStringValue());
		if ((accountsTable == null) || (accountsTable.getRecordCount() == 0)) {
			return pDetail;
		}

		// set the default fields in the table that not were overrides
		for (Record accountsRecord : accountsTable.getRecords()) {

			for (Field commonsField : commonsAccountRecord.getFields()) {

				if (isOverridableField(commonsField.getName())) {
					continue;
				}

				if (accountsRecord.findFieldByName(commonsField.getName()) == null) {
					Field copyField = commonsField.cloneMe();
					copyField.setAlias(accountsTable.getAlias());
					accountsRecord.addField(copyField);
				}
				else {
					accountsRecord.findFieldByName(commonsField.getName()).setValue(commonsField.getValue());
				}
			}
		}

		// Only account creation needs the common account record; the financial branch works from
		// the deferred-charge records and the stored account rows.
		if (DeferredChargesHelper.isFinancialProcess(getParameter())) {
			pDetail = processFinancialRequest(pDetail);
		}
		else {
			pDetail = processAccountsRequest(pDetail, commonsAccountRecord);
		}

		return pDetail;
	}

	private Detail processAccountsRequest(Detail pDetail, Record commonsAccountRecord) throws Exception {

		// Every account created in one call shares these attributes. Branch and office are later
		// parsed with Integer.valueOf, which throws NumberFormatException on a non-numeric value,
		// for example "A1".
		String cSubsystem = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CSUBSISTEMA");
		String cProductGroup = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CGRUPOPRODUCTO");
		String cProduct = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CPRODUCTO");
		String cOriginBranch = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CSUCURSAL");
		String cOriginOffice = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "COFICINA");
		String cAccountOfficer = DeferredChargesHelper.getRecordValue(commonsAccountRecord,
				"CUSUARIO_OFICIALCUENTA");
		String cTipoBanca = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CTIPOBANCA");
		String cTipoSegmento = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CTIPOSEGMENTO");
		String cAccountName = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "NOMBRECUENTA");
		String cCurrency = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CMONEDA");
		String cAccountType = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CTIPOCUENTA");
		String cOperativeCondition = DeferredChargesHelper.getRecordValue(commonsAccountRecord, "CCONDICIONOPERATIVA");

		for (Record deferredChargesRecord : deferredchargesTable.getRecords()) {

			// Records that already carry an account number are left alone; only blank ones get a
			// new account.
			String accountNumber = deferredChargesRecord.findFieldByNameCreate("CCUENTA").getStringValue();

			// generate a new account if not exists
			if (StringUtils.isBlank(accountNumber)) {

				accountNumber = GeneralHelper.getInstance().getAccountNumber(pDetail.getCompany(), cSubsystem,
						cProductGroup, cProduct, cTipoBanca, cTipoSegmento, Integer.valueOf(cOriginBranch),
						Integer.valueOf(cOriginOffice), cCurrency);

				// taccountid
				TaccountidKey taiKey = new TaccountidKey(accountNumber, pDetail.getCompany());
				// Each of the four rows is looked up by key and saved only when absent, so an
				// existing row keeps its current values.
				Taccountid tai = (Taccountid) Helper.getBean(Taccountid.class, taiKey);
				if (tai == null) {
					tai = new Taccountid();
					tai.setPk(taiKey);
					tai.setCtipocuenta(cAccountType);
					Helper.saveOrUpdate(tai);
				}

				// taccount
				TaccountKey taKey = new TaccountKey(accountNumber, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP,
						pDetail.getCompany());
				Taccount ta = (Taccount) Helper.getBean(Taccount.class, taKey);
				if (ta == null) {
					ta = new Taccount();
					ta.setPk(taKey);
					ta.setCsubsistema(cSubsystem);
					ta.setCgrupoproducto(cProductGroup);
					ta.setCproducto(cProduct);
					// The opening branch and office come from the request detail, while the owning
					// branch and office come from the common defaults, so the two pairs may
					// differ.
					ta.setCsucursal_apertura(pDetail.getOriginBranch());
					ta.setCoficina_apertura(pDetail.getOriginOffice());
					ta.setCsucursal(Integer.valueOf(cOriginBranch));
					ta.setCoficina(Integer.valueOf(cOriginOffice));
					ta.setCusuario_oficialcuenta(cAccountOfficer);
					ta.setCtipobanca(cTipoBanca);
					ta.setCtiposegmento(cTipoSegmento);
					ta.setCmoneda(cCurrency);
					ta.setNombrecuenta(cAccountName);
					// The previous and interbank account numbers are both set to the newly
					// generated number.
					ta.setCuentaanterior(accountNumber);
					ta.setCuentainterbancaria(accountNumber);
					ta.setCestatuscuenta(AccountStatusTypes.ACTIVE.getStatus());
					// The client person is the company itself, and the person-account key below
					// also uses the company as the person.
					ta.setCpersona_cliente(pDetail.getCompany());
					ta.setFapertura(pDetail.getAccountingDate());
					ta.setCusuario_ingreso(pDetail.getUser());
					ta.setCcondicionoperativa(cOperativeCondition);
					Helper.saveOrUpdate(ta);
				}

				// tsubaccountid
				TsubaccountidKey tsaiKey = new TsubaccountidKey(accountNumber, pDetail.getCompany(), Constant.BD_SUBACCOUNT);
				Tsubaccountid tsai = (Tsubaccountid) Helper.getBean(Tsubaccountid.class, tsaiKey);
				if (tsai == null) {
					tsai = new Tsubaccountid(tsaiKey);
					Helper.saveOrUpdate(tsai);
				}

				// tpersonaccount
				TpersonaccountKey tpaKey = new TpersonaccountKey(pDetail.getCompany(), accountNumber,
						ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, pDetail.getCompany());
				Tpersonaccount tpa = (Tpersonaccount) Helper.getBean(Tpersonaccount.class, tpaKey);
				if (tpa == null) {
					tpa = new Tpersonaccount(tpaKey, ApplicationDates.getDBTimestamp());

					// The query looks for principal product relationships of the subsystem. The
					// first result's key is stored, and "APR" is used when the query returns
					// nothing.
					UtilHB uHb = new UtilHB(
							"from com.torravio.hb.persistence.soli.Tproductrelationshipid tpri where tpri.csubsistema=:cSubsystem and tpri.esprincipal=:isPrincipal");
					uHb.setString("cSubsystem", cSubsystem);
					uHb.setString("isPrincipal", "1");
					List<Tproductrelationshipid> res = uHb.getList(false);
					tpa.setCrelacionproducto(res.isEmpty() ? "APR" : res.get(0).getPk());
					tpa.setTitularidad("Y");
					Helper.saveOrUpdate(tpa);
				}

				deferredChargesRecord.findFieldByNameCreate("CCUENTA").setValue(accountNumber);
				deferredChargesRecord.findFieldByNameCreate("CPERSONA_COMPANIA").setValue(pDetail.getCompany());

				// The accounts record with the same record number as the deferred-charge record
				// gets the number too; when there is none, only the deferred-charge record is
				// updated.
				Record accountsReccord = accountsTable.findRecordByNumber(deferredChargesRecord.getNumber());
				if (accountsReccord != null) {
					accountsReccord.findFieldByNameCreate("CCUENTA").setValue(accountNumber);
					accountsReccord.findFieldByNameCreate("CPERSONA_COMPANIA").setValue(pDetail.getCompany());
				}
			}
		}

		// mark the accounts tables as special
		this.commonsAccountTable.setSpecial(true);
		// Both tables are flagged even when every record already had an account number and nothing
		// was created.
		this.accountsTable.setSpecial(true);

		return pDetail;
	}

	/**
	 * Process financial request
	 * 
	 * @param pDetail
	 * @throws Exception
	 */
	private Detail processFinancialRequest(Detail pDetail) throws Exception {

		// The movement sequence starts at 0. Each income response's sequence feeds that record's
		// depreciation request and the next record's income request, so all records in one call
		// share one chain.
		Integer sequenceMovement = 0;

		for (Record deferredChargesRecord : deferredchargesTable.getRecords()) {

			// verificar que la cuenta exista
			String accountNumber = deferredChargesRecord.findFieldByNameCreate("CCUENTA").getStringValue();
			// Records without an account number, without an account row at the default expiry, or
			// without an original cost are skipped without any error.
			if (StringUtils.isBlank(accountNumber)) {
				continue;
			}

			// check if exists account
			TaccountKey taKey = new TaccountKey(accountNumber, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP,
					pDetail.getCompany());
			Taccount ta = (Taccount) Helper.getBean(Taccount.class, taKey);
			if (ta == null) {
				continue;
			}

			// obtiene el monto original para generar las transacciones financieras
			Field fAccountAmmount = deferredChargesRecord.findFieldByNameCreate("COSTOORIGINAL");
			if (fAccountAmmount == null || fAccountAmmount.getValue() == null
					|| StringUtils.isBlank(fAccountAmmount.getStringValue())) {
				continue;
			}

			// The same amount is used for the income request and for the depreciation request.
			BigDecimal originalAmmount = fAccountAmmount.getBigDecimalValue();

			// The income request books the amount under the deferred-expense category in the
			// assets group.
			FinancialRequest fRequest = DeferredChargesHelper.prepareFinancialRequest(pDetail, ta, sequenceMovement,
					originalAmmount, "INGRESO_GASTOS_DIFERIDOS", BalanceTypes.GASDIF.getCategory(),
					BalancegroupTypes.ASSETS.getCode());

			// Fresh transaction data is set before each of the two requests so that the second
			// does not carry state from the first.
			TransactionHelper.setTransactionData(new TransactionData());
			// Balance data is reset only before the first transaction of each record. The second
			// request resets only transaction data, so the provision balances read below come
			// from the first transaction.
			TransactionBalance.setBalanceData(new BalanceData());

			FinancialTransaction ft = new FinancialTransaction(fRequest);
			// The response sequence is the one that continues the chain, so this assignment must
			// come before the second request is prepared.
			sequenceMovement = ft.getFinancialResponse().getSequencemovement();

			// The depreciation request uses the amortization category in the income group with the
			// same original amount.
			fRequest = DeferredChargesHelper.prepareFinancialRequest(pDetail, ta, sequenceMovement, originalAmmount,
					"CALCULO_DEPRECIACION_GD", BalanceTypes.AMRGAS.getCategory(), BalancegroupTypes.INCOME.getCode());
			TransactionHelper.setTransactionData(new TransactionData());

			BalanceList<Tbalance> provisionBalances = TransactionBalance.getBalanceData()
					.getProvisionBalances(SubsystemTypes.DEFERRED_CHARGES.getCode());
			// The provision uses the balances posted by the income transaction together with the
			// depreciation request built above.
			new GeneralProvision(provisionBalances, fRequest, true);
		}
		return pDetail;
	}

	/**
	 * Determine if the field can be override
	 * 
	 * @param fieldName
	 * @return
	 */
	private boolean isOverridableField(String fieldName) {
		// String.matches needs the whole name to match the pattern, not just a part of it.
		return fieldName.matches(Constants.OVERRIDABLE_FIELDS);
	}

	/**
	 * Normal execution runs the full merge-and-branch flow in process.
	 */
	public Detail executeNormal(Detail pDetail) throws Exception {
		return process(pDetail);
	}

	/**
	 * Reverse returns the detail unchanged, so this command makes no reversal of its own for
	 * created accounts or postings.
	 */
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}
}
