// Stand-in for the Torravio host: a field of a record, with its value and the value it had before
// the user's edit.
package com.torravio.dto.management;

import java.math.BigDecimal;

public class Field {

    private String alias;
    private final String name;
    private Object value;
    private Object oldValue;

    public Field(String alias, String name, Object value) {
        this.alias = alias;
        this.name = name;
        this.value = value;
    }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getName() { return name; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public Object getOldValue() { return oldValue; }
    public void setOldValue(Object oldValue) { this.oldValue = oldValue; }
    public String getStringValue() { return value == null ? null : value.toString(); }
    public BigDecimal getBigDecimalValue() { return new BigDecimal(getStringValue()); }
    public void setDoubleValue(double value) { this.value = value; }

    public Field cloneMe() {
        Field field = new Field(alias, name, value);
        field.oldValue = oldValue;
        return field;
    }
}
