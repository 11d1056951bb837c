/*
 * Registers OR under this class's names while keeping the library behaviour: each of the three
 * executeInner overrides passes its arguments straight to OperatorOr, so the array form, the
 * two-operand form and the context form all return exactly what the parent computes.
 */
package com.zalmevel.excel.formula.func.logic;

import com.ql.util.express.ArraySwap;
import com.ql.util.express.InstructionSetContext;
import com.ql.util.express.OperateData;
import com.ql.util.express.instruction.op.OperatorOr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrOperator extends OperatorOr {

  private static final long serialVersionUID = -4637765352951968894L;

  protected static final Logger logger = LoggerFactory.getLogger(OrOperator.class);

  public OrOperator(String name) {
    super(name);
  }

  public OrOperator(String aAliasName, String aName, String aErrorInfo) {
    super(aAliasName, aName, aErrorInfo);
  }

  @Override
  public Object executeInner(Object[] list) throws Exception {
      return super.executeInner(list);
  }

  @Override
  public Object executeInner(Object op1, Object op2) throws Exception {
      return super.executeInner(op1, op2);
  }

  @Override
    public OperateData executeInner(InstructionSetContext context, ArraySwap list) throws Exception {
        return super.executeInner(context, list);
  }
}
