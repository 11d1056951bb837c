/*
 * Maps region codes to place names from a classpath table of code=name lines, loaded once when the
 * class initialises, and splits free-text addresses with one regular expression. Code lookups fall
 * back to the province entry. Address splits always return the four keys province, city, town and
 * addr, with empty text for absent parts.
 */
package com.zalmevel.excel.formula.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 籍贯与地址: 行政区划代码(GB/T 2260)取地名, 地址拆分为省、市、区县与详细地址
 */
public class NativePlace {

    private static final Map<Integer, String> REGIONS = new HashMap<>();

    private static final Pattern ADDRESS_PATTERN = Pattern.compile(
            "(?<province>[^省]+省|.+?自治区|.+?特别行政区|北京市|天津市|上海市|重庆市)?(?<city>.+?(?:自治州|地区|盟|市))?(?<town>.+?(?:区|县|旗|市))?(?<addr>.*)", Pattern.DOTALL);

    static {
        // A missing resource gives a null stream, so readAllBytes throws and class initialisation
        // fails, as it does for an IOException or a non-numeric code.
        try (InputStream in = NativePlace.class.getResourceAsStream("/region-codes.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                String[] pair = line.split("=", 2);
                if (pair.length == 2) {
                    REGIONS.put(Integer.valueOf(pair[0].trim()), pair[1].trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 六位行政区划代码的地名, 无县级数据时取所在省级地名, 未知为空串
     */
    public static String getNativePlace(int code) {
        String place = REGIONS.get(code);
        // Integer division drops the last four digits: 330106 / 10000 * 10000 = 330000, so an
        // unlisted county gives its province, else empty text.
        return place != null ? place : REGIONS.getOrDefault(code / 10000 * 10000, "");
    }

    public static Map<String, String> getAddressInfo(String address) {
        Map<String, String> result = new HashMap<>();
        Matcher matcher = ADDRESS_PATTERN.matcher(address == null ? "" : address.trim());
        // Every group but addr is optional and addr takes .* with DOTALL, so any text matches;
        // group() needs this call first.
        matcher.matches();
        for (String key : new String[]{"province", "city", "town", "addr"}) {
            result.put(key, matcher.group(key) == null ? "" : matcher.group(key));
        }
        // If the province part ends in 市 and no city part was found, the city repeats the province
        // name.
        if (result.get("province").endsWith("市") && result.get("city").isEmpty()) {
            result.put("city", result.get("province"));
        }
        return result;
    }
}
