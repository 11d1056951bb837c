/*
 * Generic serializable page holding the page number, the page size and the items of that page. The
 * numbers default to 0 and the list to null until set; no total count is carried.
 */
package com.zalmevel.excel.formula.entity.parameter.standard;

import java.io.Serializable;
import java.util.List;

public class ExcelPage<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageNo;
    private int pageSize;
    private List<T> pageResult;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getPageResult() {
        return pageResult;
    }

    public void setPageResult(List<T> pageResult) {
        this.pageResult = pageResult;
    }
}
