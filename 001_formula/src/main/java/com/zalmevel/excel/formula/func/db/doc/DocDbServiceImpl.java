/*
 * Looks up each document id in a comma-separated argument through the remote document client and
 * returns the non-empty document codes joined by commas as a string DataType. The first argument
 * goes through buildConstantParam, which wraps any raw non-null value in an "option" DataType
 * carrying the current user from the thread-local map, so each lookup is made with that user. The
 * result, the original arguments, this instance and the method name are then passed to
 * GroupDataUtil.executeGroupRow.
 */
package com.zalmevel.excel.formula.func.db.doc;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.client.doc.domain.Document;
import com.zalmevel.teams.client.doc.remote.DocClientService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("docDbService")
public class DocDbServiceImpl implements DocDbService {
    protected static final Logger logger = LoggerFactory.getLogger(DocDbServiceImpl.class);
    @RpcReference
    DocClientService docClientService;

    @Override
    public DataType getDocCode(Object... objects) {
        Long docId = null;
        String documentCode = "";
        // Default user passed to the client on the non-DataType path. The DataType branch replaces
        // it with the employee held by that DataType.
        SimpleEmployee currentUser = new SimpleEmployee();
        if (objects.length > 0 && objects[0] != null){
            Object param = buildConstantParam(objects[0]);
            if (param == null || !(param instanceof DataType)){
                String[] ids = param.toString().split(",");
                for (int i = 0; i < ids.length; i++) {
                    docId = Long.parseLong(ids[i]);
                    Document document = docClientService.show(docId, currentUser);
                    // Documents with an empty code are left out, so the output can hold fewer
                    // codes than the ids given.
                    if (StringUtils.isNotEmpty(document.getDocumentCode())) {
                        documentCode += document.getDocumentCode() + ",";
                    }
                }
                if (documentCode.indexOf(",") > 0) {
                    documentCode = documentCode.substring(0,documentCode.lastIndexOf(","));
                }
            } else {
                DataType dataType = (DataType)param;
                currentUser = dataType.getEmployee();
                Object paramContent = dataType.getContent();
                if (paramContent != null && StringUtils.isNotEmpty(paramContent.toString())) {
                    String[] ids = paramContent.toString().split(",");
                    for (int i = 0; i < ids.length; i++) {
                        // Every piece must parse as a long. An empty piece from "1,,2" or a padded
                        // id such as " 12" throws NumberFormatException and ends the call.
                        docId = Long.parseLong(ids[i]);
                        Document document = docClientService.show(docId, currentUser);
                        if (StringUtils.isNotEmpty(document.getDocumentCode())) {
                            documentCode += document.getDocumentCode() + ",";
                        }
                    }
                    // Strips the trailing comma; for example, codes D1 and D2 build "D1,D2," and
                    // then become "D1,D2".
                    if (documentCode.indexOf(",") > 0) {
                        documentCode = documentCode.substring(0,documentCode.lastIndexOf(","));
                    }
                }
            }
        }
        DataType dataType = new DataType("string",documentCode);
        GroupDataUtil.executeGroupRow(dataType,objects,this,"getDocCode",false);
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
