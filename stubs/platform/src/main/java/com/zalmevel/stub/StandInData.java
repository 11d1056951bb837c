/* Stand-in for the host platform (see README, "Stand-ins"): reads the stand-ins' data file, stand-in-data.json. */
package com.zalmevel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.domain.user.Grade;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class StandInData {
    private static final JSONObject DATA = load();

    private StandInData() {
    }

    private static JSONObject load() {
        try (InputStream in = StandInData.class.getResourceAsStream("/stand-in-data.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String tenantKey() {
        return DATA.getString("tenantKey");
    }

    public static List<JSONObject> list(String key, Predicate<JSONObject> filter) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray array = DATA.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            if (filter.test(array.getJSONObject(i))) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    /** The record of the list whose "id" equals id as text, or null. */
    public static JSONObject find(String key, Object id) {
        List<JSONObject> found = list(key, item -> String.valueOf(item.get("id")).equals(String.valueOf(id)));
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> T find(String key, Object id, Class<T> type) {
        JSONObject item = find(key, id);
        return item == null ? null : item.toJavaObject(type);
    }

    /** Compares two values of the data file: as numbers where both are, else as text. */
    public static int compare(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (RuntimeException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    public static SimpleEmployee employee(Object id) {
        JSONObject item = find("employees", id);
        if (item == null) {
            return null;
        }
        SimpleEmployee employee = new SimpleEmployee();
        employee.setId(item.getLong("id"));
        employee.setTenantKey(tenantKey());
        employee.setUsername(item.getString("username"));
        employee.setName(item.getString("username"));
        employee.setUserId(item.getLong("user_id"));
        employee.setDepartmentId(item.getLong("department"));
        JSONObject department = find("departments", item.get("department"));
        employee.setDepartment(department == null ? null : new SimpleEmployee.Department(department.getString("name")));
        employee.setSuperiorId(item.getLong("superior"));
        employee.setPositionId(item.getLong("position"));
        employee.setGrade(find("grades", item.get("grade"), Grade.class));
        return employee;
    }
}
