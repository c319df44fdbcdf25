/*
 * Fills in the residual value of deferred-charge accounts in a query result. For each record of
 * the "TCUENTA" table, it loads the account by code and company, gets the account's balances at
 * the accounting date, and writes the negated provision balance of the first principal
 * amortization balance into the joined "VALORRESIDUAL" field. Records are changed in place and the
 * same Detail is returned.
 */
package com.torravio.deferredcharges.query;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.BalanceHelper;
import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.deferredcharges.acco.AccountBalances;
import com.torravio.deferredcharges.acco.BalanceTypes;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Join;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.processor.query.QueryCommand;

import java.math.BigDecimal;
import java.sql.Date;

import org.apache.commons.lang.StringUtils;

public class DepreciationAmmounts extends QueryCommand {

	private static final long serialVersionUID = 1L;

	@Override
	public Detail execute(Detail pDetail) throws Exception {
		 
		Table taccount = pDetail.findTableByName("TCUENTA");
		// A missing or empty account table returns the detail unchanged.
		if (taccount != null && taccount.getRecordCount()!=0) {
			String alias_deferredcharges = null;
			for(Join j:taccount.getJoins())
			{
				if("TCUENTAGASTOSDIFERIDOS".equals(j.getName()))
				{
					alias_deferredcharges = j.getAlias();
					break;
				}
			}
			// Without the deferred-charges join there is no target field, so nothing is filled.
			if(StringUtils.isBlank(alias_deferredcharges))
				return pDetail;
			
			for (Record rtaccount: taccount.getRecords()) {
				String ccuentaS=rtaccount.findFieldByNameCreate("CCUENTA").getStringValue();
				if (StringUtils.isBlank(ccuentaS))
					continue;
				// The key pairs the account code with the default expiry timestamp and the query's
				// company; records with no matching account keep their field values.
				TaccountKey taKey =new TaccountKey(ccuentaS,ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP,pDetail.getCompany());
				Taccount ta=(Taccount)Helper.getBean(Taccount.class, taKey);
				if(ta==null)
					continue;
				this.setDepreciation(ta, pDetail, rtaccount,alias_deferredcharges);
				
			}
		}
		return pDetail;
	}

	private void setDepreciation(Taccount taccount, Detail pDetail, Record rtaccount,String alias_deferredcharges) throws Exception {
		// Transaction and balance data are reset for each account before AccountBalances is built.
		TransactionHelper.setTransactionData(new TransactionData());
		TransactionBalance.setBalanceData(new BalanceData());
		AccountBalances ab = new AccountBalances(taccount, pDetail.getAccountingDate());
		BalanceList<Tbalance> lbalance = ab.getTbalances();
		// With no balances the residual value is set to zero instead of being left as returned.
		if (lbalance == null) {
			TorravioLogger.getLogger().warn("La cuenta " + taccount.getPk().getCcuenta() + " no tiene saldos a la fecha " + pDetail.getAccountingDate());
			Field fDepAmmount=rtaccount.findFieldByAlias(alias_deferredcharges, "VALORRESIDUAL");
			if(fDepAmmount!=null)
				fDepAmmount.setDoubleValue(0d);
			return;
		}
		for (Tbalance tbalance : lbalance) {
			if (BalanceTypes.AMRGAS.getCategory().equals(tbalance.getPk().getCategoria())&&"1".equals(tbalance.getPrincipal())) {
				Date date=pDetail.getAccountingDate();
				// The date is capped at maturity: if the accounting date is the 31st and the
				// balance matured on the 15th, the provision is read at the 15th; a later maturity
				// keeps the accounting date.
				if(tbalance.getFvencimiento()!=null&&tbalance.getFvencimiento().compareTo(date)<=0)
					date=tbalance.getFvencimiento();
				// Negating flips the sign, so a provision balance of -1200 is shown as 1200.
				BigDecimal am=BalanceHelper.getProvisionBalance(tbalance, date,false).negate();
				Field fDepAmmount=rtaccount.findFieldByAlias(alias_deferredcharges, "VALORRESIDUAL");
				if(fDepAmmount!=null)
					fDepAmmount.setDoubleValue(am.doubleValue());
				// Only the first matching balance is used.
				break;
			}
		}
		
	}
	
	
}
