/* Stand-in for the host platform's Document (see README, "Stand-ins"). */
package com.zalmevel.teams.client.doc.domain;

public class Document implements java.io.Serializable {
    private Long id;
    private String documentCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }
}
