/* Stand-in for the host platform's FormField (see README, "Stand-ins"). */
package com.zalmevel.common.form.metadata.field;

import java.io.Serializable;

public class FormField implements Serializable {
    private Long id;
    private Long formId;
    private String componentKey;
    private SubForm subForm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(SubForm subForm) {
        this.subForm = subForm;
    }

    public static class SubForm implements Serializable {
        private Long id;

        public SubForm(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }
    }
}
