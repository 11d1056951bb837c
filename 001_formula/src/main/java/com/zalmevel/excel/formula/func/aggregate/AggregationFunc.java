package com.zalmevel.excel.formula.func.aggregate;

import com.zalmevel.excel.formula.entity.parameter.DataType;

/**
 * 聚合函数
 */
public interface AggregationFunc {
    /**
     * 统计数量
     *
     * @param objects
     * @return DataType
     */
    public DataType counts(Object... objects) throws Exception;

    /**
     * 计算平均值
     *
     * @param objects
     * @return DataType
     */
    public DataType avgs(Object... objects) throws RuntimeException, Exception;

    /**
     * 求和计算
     *
     * @param objects
     * @return DataType
     */
    public DataType sumNumber(Object... objects) throws RuntimeException, Exception;

    /**
     * 计算最大值
     *
     * @param objects
     * @return DataType
     */
    public DataType maxNumber(Object... objects) throws RuntimeException, Exception;

    /**
     * 计算最小值
     *
     * @param objects
     * @return DataType
     */
    public DataType minNumber(Object... objects) throws RuntimeException, Exception;

    /**
     * 计数
     * @param objects
     * @return DataType
     */
    public DataType countIf(Object... objects);
    /**
     * 条件求和
     * @param objects
     * @return DataType
     */
    public DataType sumIf(Object... objects);
    /**
     * 条件求最小值
     * @param objects
     * @return DataType
     */
    public DataType minIf(Object... objects);
    /**
     * 条件求最大值
     * @param objects
     * @return DataType
     */
    public DataType maxIf(Object... objects);
    /**
     * 条件求平均值
     * @param objects
     * @return DataType
     */
    public DataType avgIf(Object... objects);

    /**
     * 多条件求最大值
     * @param objects
     * @return DataType
     */
    public DataType maxIfs(Object... objects);

    /**
     * 多条件求和值
     * @param objects
     * @return DataType
     */
    public DataType sumIfs(Object... objects);

    /**
     * 多条件求最小值
     * @param objects
     * @return DataType
     */
    public DataType minIfs(Object... objects);
    /**
     * 多条件求平均值
     * @param objects
     * @return DataType
     */
    public DataType avgIfs(Object... objects);


    /**
     * 多条件计数
     * @param objects
     * @return DataType
     */
    public DataType countIfs(Object... objects);

    /**
     * 跨表求和
     * @param objects
     * @return DataType
     */
    public DataType sumData(Object... objects);

    /**
     * 跨表计数
     * @param objects
     * @return DataType
     */
    public DataType countData(Object... objects);

    /**
     * 跨表求最大值
     * @param objects
     * @return DataType
     */
    public DataType maxData(Object... objects);

    /**
     * 跨表求最小值
     * @param objects
     * @return DataType
     */
    public DataType minData(Object... objects);

    /**
     * 跨表求平均值
     * @param objects
     * @return DataType
     */
    public DataType avgData(Object... objects);
}
