/*
 * Reports the id of an imported employee together with an exists flag. The one-argument
 * constructor leaves exists false, while the two-argument constructor sets it explicitly.
 */
package io.atwork.organization.api;

import java.io.Serializable;

public class ImportEmployeeResult implements Serializable {

    private static final long serialVersionUID = -3592568962938273486L;

    private boolean exists = false;

    private Long id;

    ImportEmployeeResult() {
    }

    public ImportEmployeeResult(final Long id) {
        this.id = id;
    }

    public ImportEmployeeResult(final Long id, boolean exists) {
        this.exists = exists;
        this.id = id;
    }

    public Long id() {
        return id;
    }

    public boolean isExists() {
        return exists;
    }
}
