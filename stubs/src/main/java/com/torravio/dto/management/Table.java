// Stand-in for the Torravio host: a table of a screen, with its records and joins.
package com.torravio.dto.management;

import java.util.ArrayList;
import java.util.List;

public class Table {

    private final String name;
    private final String alias;
    private boolean special;
    private final List<Record> records = new ArrayList<Record>();
    private final List<Join> joins = new ArrayList<Join>();

    public Table(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() { return name; }
    public String getAlias() { return alias; }
    public boolean isSpecial() { return special; }
    public void setSpecial(boolean special) { this.special = special; }
    public List<Join> getJoins() { return joins; }
    public List<Record> getRecords() { return records; }
    public int getRecordCount() { return records.size(); }

    /**
     * Adds a record numbered after the ones before it, starting at 0.
     */
    public Record addRecord() {
        Record record = new Record(records.size());
        records.add(record);
        return record;
    }

    public Record findRecordByNumber(int number) {
        for (Record record : records) {
            if (record.getNumber() == number) {
                return record;
            }
        }
        return null;
    }
}
