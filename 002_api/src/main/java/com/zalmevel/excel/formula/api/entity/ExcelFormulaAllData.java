/*
 * Serializable pairing of one formula with its list of data sources, so both travel as a single
 * object.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExcelFormulaAllData implements Serializable {

	private static final long serialVersionUID = -2267579129271448370L;

	/**
	 * Package-private, so classes in this package can read or replace both fields without the
	 * accessors; each is null until set.
	 */
	ExpressFormula expressFormula;
	
	List<ExpressFormulaDataSource> expressFormulaDataSources;

	public ExpressFormula getExpressFormula() {
		return expressFormula;
	}

	public void setExpressFormula(ExpressFormula expressFormula) {
		this.expressFormula = expressFormula;
	}

	public List<ExpressFormulaDataSource> getExpressFormulaDataSources() {
		return expressFormulaDataSources;
	}

	public void setExpressFormulaDataSources(List<ExpressFormulaDataSource> expressFormulaDataSources) {
		this.expressFormulaDataSources = expressFormulaDataSources;
	}
	
}
