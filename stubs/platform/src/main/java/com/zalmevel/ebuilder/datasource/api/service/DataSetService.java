/* Stand-in for the host platform's DataSetService (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.service;

import org.springframework.stereotype.Component;
import com.zalmevel.ebuilder.datasource.api.enums.SourceType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.FieldQuery;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Component
public class DataSetService {
    public Map<String, Object> getListDatas(SourceType sourceType, QueryDto queryDto) {
        return new HashMap<>();
    }

    public List<Map<String, Object>> getFields(FieldQuery fieldQuery) {
        return new ArrayList<>();
    }
}
