package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSON;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

class ScratchTest extends EngineTestSupport {
    @Test
    void scratch() throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("/tmp/scratch/in.txt"))) {
            if (line.isBlank()) continue;
            String[] parts = line.split(" ;; ");
            Map<String, String> values = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                values.put(kv[0], kv[1]);
            }
            String res;
            try {
                ExcelResult r = FormulaExample.run(CONTEXT, parts[0], values);
                res = r.isStatus() ? "OK " + JSON.toJSONString(r.getData()) : "FAIL " + r.getErrorMsg();
            } catch (Exception e) {
                res = "EXC " + e;
            }
            out.append(parts[0]).append("  =>  ").append(res).append("\n");
        }
        Files.write(Paths.get("/tmp/scratch/out.txt"), out.toString().getBytes());
    }
}
