package org.zalvelix.common.model;

/**
 * Base of the models that the server identifies by a numeric id.
 */
public abstract class AbstractModel {
    protected long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
