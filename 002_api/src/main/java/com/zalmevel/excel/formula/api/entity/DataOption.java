/*
 * Serializable bean pairing an option id with its content text; both stay null until set.
 */
package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;

public class DataOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private String optionId;
    private String optionContent;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }
}
