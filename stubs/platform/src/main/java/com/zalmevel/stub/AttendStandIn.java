/* Stand-in for the host platform's attendance services (see README, "Stand-ins"): weekdays work, weekends rest, unless the stand-ins' data file names a holiday or work day. */
package com.zalmevel.stub;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.Attend4FormDay;
import com.zalmevel.teams.attend.entity.Attend4Salary;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.attend.remote.RemoteAttend4FormService;
import com.zalmevel.teams.attend.remote.RemoteAttend4SalaryService;
import com.zalmevel.teams.attend.remote.RemoteAttendService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Component;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Component
public class AttendStandIn implements RemoteAttendService, RemoteAttend4FormService, RemoteAttend4SalaryService {
    private static final int HOURS_PER_DAY = 8;

    @Override
    public Map<Long, Map<String, AttendDayType>> queryDayType(List<Long> empIds, Date begin, Date end, String tenantKey) {
        Map<String, AttendDayType> days = new LinkedHashMap<>();
        for (LocalDate day = toDate(begin); !day.isAfter(toDate(end)); day = day.plusDays(1)) {
            days.put(day.toString(), dayType(day));
        }
        Map<Long, Map<String, AttendDayType>> result = new HashMap<>();
        for (Long empId : empIds) {
            result.put(empId, days);
        }
        return result;
    }

    @Override
    public float queryWorkingTimeNewEngine(String begin, String end, SimpleEmployee employee, String unit, Object extend) {
        int days = workDays(LocalDate.parse(begin.substring(0, 10)), LocalDate.parse(end.substring(0, 10)));
        return "day".equals(unit) ? days : days * HOURS_PER_DAY;
    }

    @Override
    public List<Attend4FormDay> queryDefaultHoliday(Date begin, Date end) {
        List<Attend4FormDay> result = new ArrayList<>();
        for (JSONObject holiday : StandInData.list("holidays", item -> true)) {
            LocalDate day = LocalDate.parse(holiday.getString("day"));
            if (!day.isBefore(toDate(begin)) && !day.isAfter(toDate(end))) {
                Attend4FormDay formDay = new Attend4FormDay();
                formDay.setDay(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
                formDay.setType(holiday.getString("type"));
                result.add(formDay);
            }
        }
        return result;
    }

    /** Working hours of each person in the period. */
    @Override
    public WeaResult<Map<String, Object>> getWorkTimeSummary(Attend4Salary attend4Salary, SimpleEmployee employee) {
        List<Map<String, Object>> datas = new ArrayList<>();
        int hours = workDays(toDate(attend4Salary.getBeginDate()), toDate(attend4Salary.getEndDate())) * HOURS_PER_DAY;
        for (Long empId : attend4Salary.getOnlyEmpIds()) {
            Map<String, Object> item = new HashMap<>();
            item.put("empId", empId);
            item.put("working", hours);
            datas.add(item);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("datas", datas);
        WeaResult<Map<String, Object>> result = new WeaResult<>();
        result.setData(data);
        return result;
    }

    private static int workDays(LocalDate begin, LocalDate end) {
        int days = 0;
        for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
            days += dayType(day) == AttendDayType.WORK ? 1 : 0;
        }
        return days;
    }

    private static AttendDayType dayType(LocalDate day) {
        List<JSONObject> named = StandInData.list("holidays", item -> day.toString().equals(item.getString("day")));
        if (!named.isEmpty()) {
            return AttendDayType.valueOf(named.get(0).getString("type"));
        }
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY ? AttendDayType.PLAYDAY : AttendDayType.WORK;
    }

    private static LocalDate toDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
