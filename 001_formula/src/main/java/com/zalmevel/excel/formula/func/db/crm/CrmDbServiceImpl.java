/*
 * Resolves a comma-separated list of numeric customer ids to their customer numbers through the
 * remote CRM service and returns them joined by commas as a string DataType. The first argument is
 * normalised by buildConstantParam: a raw value is wrapped as an "option" DataType carrying the
 * current user from the thread-local map, while a DataType or null passes through unchanged. After
 * the result is built, GroupDataUtil.executeGroupRow receives the result, the original arguments,
 * this instance and the method name.
 */
package com.zalmevel.excel.formula.func.db.crm;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.crm.common.entity.RemoteCrmCommonEntityService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("crmDbService")
public class CrmDbServiceImpl implements CrmDbService {

    @RpcReference
    RemoteCrmCommonEntityService remoteCrmCommonEntityService;

    @Override
    public DataType getCrmCode(Object... objects) {
        String codeString = "";
        // With a null or empty argument array, no lookup runs and the result is an empty string.
        if (objects != null && objects.length > 0){
            Object paramObj = buildConstantParam(objects[0]);
            if (paramObj instanceof DataType){
                DataType dataType = (DataType)paramObj;
                if (dataType.getContent() != null && StringUtils.isNotEmpty(dataType.getContent() + "")){
                    String[] optionStrArray= dataType.getContent().toString().split(",");
                    for(int i = 0; i<optionStrArray.length; i++){
                        String optionStr = optionStrArray[i];
                        // Non-numeric entries are skipped without error, and so are the empty
                        // pieces produced by input like "1,,2". For example, "1,a,2" queries only
                        // ids 1 and 2.
                        if(StringUtils.isNumeric(optionStr)){
                            String code = remoteCrmCommonEntityService.getCustomerNumberById(Long.parseLong(optionStr));
                            codeString += code + ",";
                        }
                    }
                }
            } else if (paramObj != null) {
                String[] optionStrArray= paramObj.toString().split(",");
                for(int i = 0; i<optionStrArray.length; i++){
                    String optionStr = optionStrArray[i];
                    if(StringUtils.isNumeric(optionStr)){
                        String code = remoteCrmCommonEntityService.getCustomerNumberById(Long.parseLong(optionStr));
                        codeString += code + ",";
                    }
                }
            }
            //去除最后一个,
            String splitSymbo = ",";
            // Drops the trailing comma that is appended after each code; for example, "A1,B2,"
            // becomes "A1,B2".
            if(codeString.indexOf(splitSymbo) > 0){
                codeString = codeString.substring(0,codeString.lastIndexOf(splitSymbo));
            }
        }
        DataType dataType = new DataType("string",codeString);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getCrmCode",false);
        return dataType;
    }

    private Object buildConstantParam(Object object){
        if (!(object == null || object instanceof DataType)){
            Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
            SimpleEmployee currentUser = (SimpleEmployee)currentUserObj;
            DataType dataType = new DataType("option",object);
            dataType.setEmployee(currentUser);
            return dataType;
        } else {
            return object;
        }
    }
}
