// Stand-in for the Torravio host: a record of a table, with its fields.
package com.torravio.dto.management;

import java.util.ArrayList;
import java.util.List;

public class Record {

    private final int number;
    private final List<Field> fields = new ArrayList<Field>();

    public Record(int number) { this.number = number; }
    public int getNumber() { return number; }
    public List<Field> getFields() { return fields; }

    public void addField(Field field) {
        fields.add(field);
    }

    public Field findFieldByName(String name) { return findFieldByAlias(null, name); }

    /**
     * A null alias matches any field of that name.
     */
    public Field findFieldByAlias(String alias, String name) {
        for (Field field : fields) {
            if (field.getName().equals(name) && (alias == null || alias.equals(field.getAlias()))) {
                return field;
            }
        }
        return null;
    }

    public Field findFieldByNameCreate(String name) {
        Field field = findFieldByName(name);
        if (field == null) {
            field = new Field(null, name, null);
            addField(field);
        }
        return field;
    }
}
