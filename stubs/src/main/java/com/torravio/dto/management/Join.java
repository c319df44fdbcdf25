// Stand-in for the Torravio host: a table joined to another on a screen.
package com.torravio.dto.management;

public class Join {

    private final String name;
    private final String alias;

    public Join(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() { return name; }
    public String getAlias() { return alias; }
}
