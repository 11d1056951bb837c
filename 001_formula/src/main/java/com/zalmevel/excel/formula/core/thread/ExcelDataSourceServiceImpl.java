/*
 * Starts one asynchronous fetch per module parameter, waits for all of them by polling, then
 * merges their variable lists into one result. Each parameter goes to the task component, which
 * returns a future. The futures are kept in submission order, so the merged list follows the input
 * order. Plain variables take the entry's module when they have none, and system variables also
 * take the entry's data source id as their form id. A failure inside a task, or an interrupt while
 * waiting, surfaces as an IllegalStateException.
 */
package com.zalmevel.excel.formula.core.thread;

import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.thread.entity.ExcelModuleParam;
import com.zalmevel.excel.formula.entity.standard.execute.ExcelDataEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExcelDataSourceServiceImpl implements ExcelDataSourceService {
    protected final static Logger logger = LoggerFactory.getLogger(ExcelDataSourceServiceImpl.class);


    @Autowired
    ExcelDataSourceTask excelDataSourceTask;

    /**
     * A null parameter list throws at the for loop. An empty one still sleeps once for 200 ms and
     * then returns an empty list.
     */
    @Override
    public List<FormulaVar> getModuleData(List<ExcelModuleParam> excelModuleParamList, SimpleEmployee simpleEmployee) {
        List<Future<ExcelDataEntity>> dataFutureList = new ArrayList<>();
        List<FormulaVar> allFormulaVars = new ArrayList<>();
        for(ExcelModuleParam excelDataEntity:excelModuleParamList){
            String dataId=excelDataEntity.getDataId();
            String module = excelDataEntity.getModule();
            String dataSourceId = excelDataEntity.getDataSourceId();
            ExpressFormula expressFormula = excelDataEntity.getExpressFormula();
            // The tenant key is set on the calling thread before each dispatch; the task sets it
            // again on the thread that runs its @Async body.
            WeaverSentinelContext.setTenantKey(simpleEmployee.getTenantKey());
            Future<ExcelDataEntity> futureData=excelDataSourceTask.getModuleData(dataId,dataSourceId,expressFormula,module,simpleEmployee);
            dataFutureList.add(futureData);
        }
        // Polls every 200 ms until every future reports done. loopTime runs from 0 to 150 with one
        // sleep each, so after 151 sleeps, about 30.2 seconds, the loop stops waiting. The get
        // calls below then block until any task still running finishes.
        int loopTime=0;
        boolean isAllDone=false;
        try{
            while(!isAllDone){
                logger.info(Thread.currentThread().getName()+"循环次数："+loopTime);
                if(loopTime>150){
                    isAllDone=true;
                }else{
                    loopTime++;
                    Thread.sleep(200);
                    boolean isdone =true;
                    for(Future<ExcelDataEntity> future:dataFutureList){
                        if(!future.isDone()){
                            isdone =false;
                            break;
                        }
                    }
                    isAllDone = isdone;
                }
            }
            for(Future<ExcelDataEntity> future:dataFutureList){
                ExcelDataEntity excelDataEntity = future.get();
                // A task whose variable list is null or empty adds nothing here; the default
                // branch of the task returns null when the formula has no formulavars array.
                if(excelDataEntity.getFormulaVarList()!=null && excelDataEntity.getFormulaVarList().size()>0){
                    List<FormulaVar> formulaVarList=excelDataEntity.getFormulaVarList();
                    for(FormulaVar formulaVar:formulaVarList){
                        if(StringUtils.isEmpty(formulaVar.getModule())){
                            formulaVar.setModule(excelDataEntity.getModule());
                        }
                    }
                    allFormulaVars.addAll(formulaVarList);
                }
                if(excelDataEntity.getSysFormulaVarList()!=null && excelDataEntity.getSysFormulaVarList().size()>0){
                    List<FormulaVar> sysVarList=excelDataEntity.getSysFormulaVarList();
                    for(FormulaVar sysFormulaVar:sysVarList){
                        if(StringUtils.isEmpty(sysFormulaVar.getModule())){
                            sysFormulaVar.setModule(excelDataEntity.getModule());
                        }
                        // System variables always take the entry's data source id as their form
                        // id, replacing any value they had.
                        sysFormulaVar.setFormId(excelDataEntity.getDataSourceId());
                    }
                    allFormulaVars.addAll(excelDataEntity.getSysFormulaVarList());
                }
            }
        }catch (InterruptedException | ExecutionException e) {
            if (e instanceof InterruptedException) {
                // Throwing InterruptedException cleared the interrupt flag, so it is set again
                // here and callers higher up can still see it.
                Thread.currentThread().interrupt();
            }
            logger.error(e.getMessage(),e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        return allFormulaVars;
    }

}
