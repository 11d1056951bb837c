/* Stand-in for the host platform's FormDataDetail (see README, "Stand-ins"). */
package com.zalmevel.common.form.data.detail;

import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.field.FormField;

import java.io.Serializable;
import java.util.List;

public class FormDataDetail implements Serializable {
    private FormField formField;
    private String content;
    private DataText dataText;
    private List<FormDataOption> dataOptions;
    private Long dataIndex;
    private Long rowId;
    private Double latitude;
    private Double longitude;
    private FormField.SubForm subForm;

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataText getDataText() {
        return dataText;
    }

    public void setDataText(DataText dataText) {
        this.dataText = dataText;
    }

    public List<FormDataOption> getDataOptions() {
        return dataOptions;
    }

    public void setDataOptions(List<FormDataOption> dataOptions) {
        this.dataOptions = dataOptions;
    }

    public Long getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(Long dataIndex) {
        this.dataIndex = dataIndex;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public FormField.SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(FormField.SubForm subForm) {
        this.subForm = subForm;
    }

    public static class DataText implements Serializable {
        private String content;

        public DataText(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
