/* Stand-in for the host platform's DataSetService (see README, "Stand-ins"): the data-set tables of the stand-ins' data file, filtered, sorted and paged. */
package com.zalmevel.ebuilder.datasource.api.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.ebuilder.datasource.api.enums.SourceType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.FieldQuery;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.OrderFieldDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryFieldDto;
import com.zalmevel.stub.StandInData;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Component
public class DataSetService {

    public Map<String, Object> getListDatas(SourceType sourceType, QueryDto queryDto) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject table : StandInData.list("dataSets", item -> item.getString("tableId").equals(queryDto.getTableId()))) {
            for (Object row : table.getJSONArray("rows")) {
                if (matches((JSONObject) row, queryDto.getConditionTrees())) {
                    rows.add((JSONObject) row);
                }
            }
        }
        if (queryDto.getOrderFields() != null) {
            for (OrderFieldDto order : queryDto.getOrderFields()) {
                Comparator<JSONObject> comparator = (a, b) -> StandInData.compare(a.getString(order.getFieldId()), b.getString(order.getFieldId()));
                rows.sort(order.getAsc() ? comparator : comparator.reversed());
            }
        }
        int from = queryDto.getPageSize() > 0 ? Math.min(rows.size(), (Math.max(queryDto.getPageNo(), 1) - 1) * queryDto.getPageSize()) : 0;
        int to = queryDto.getPageSize() > 0 ? Math.min(rows.size(), from + queryDto.getPageSize()) : rows.size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JSONObject row : rows.subList(from, to)) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (QueryFieldDto field : queryDto.getQueryFields() == null ? new ArrayList<QueryFieldDto>() : queryDto.getQueryFields()) {
                item.put(field.getFieldId(), row.get(field.getFieldId()));
            }
            list.add(item);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("count", rows.size());
        return result;
    }

    public List<Map<String, Object>> getFields(FieldQuery fieldQuery) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JSONObject table : StandInData.list("dataSets", item -> item.getString("tableId").equals(fieldQuery.getSourceId()))) {
            Map<String, Object> source = new HashMap<>();
            source.put("id", table.getString("tableId"));
            source.put("fields", table.getJSONArray("fields"));
            result.add(source);
        }
        return result;
    }

    /** Leaves compare a field (its database name) with a value; a parent joins its children with and ("1") or or ("0"). */
    private static boolean matches(JSONObject row, ConditionTreeDto tree) {
        if (tree == null) {
            return true;
        }
        if (tree.getConditionList() == null || tree.getConditionList().isEmpty()) {
            return tree.getConditionId() == null || test(row.getString(tree.getConditionId()), tree.getCompareType(), tree.getConditionValue());
        }
        boolean or = "0".equals(tree.getRelationship());
        boolean result = !or;
        for (ConditionTreeDto child : tree.getConditionList()) {
            result = or ? result || matches(row, child) : result && matches(row, child);
        }
        return result;
    }

    private static boolean test(String value, String compareType, String expected) {
        int compared = StandInData.compare(value, expected);
        switch (compareType == null ? "eq" : compareType) {
            case "neq":
                return compared != 0;
            case "gt":
                return compared > 0;
            case "lt":
                return compared < 0;
            case "gtAndEq":
                return compared >= 0;
            case "ltAndEq":
                return compared <= 0;
            case "like":
                return value != null && expected != null && value.contains(expected);
            case "isNull":
                return value == null || value.isEmpty();
            case "isNotNull":
                return value != null && !value.isEmpty();
            default:
                return compared == 0;
        }
    }
}
