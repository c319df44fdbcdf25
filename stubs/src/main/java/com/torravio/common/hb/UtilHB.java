// Stand-in for the Torravio host: an HQL query of the form
// "from <class> <alias> where <alias>.<property>=:<name> and ..." over the stored beans.
package com.torravio.common.hb;

import com.torravio.common.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilHB {

    private final String hql;
    private final Map<String, String> values = new HashMap<String, String>();

    public UtilHB(String hql) { this.hql = hql; }

    public void setString(String name, String value) {
        values.put(name, value);
    }

    public List getList(boolean cache) throws Exception {
        String[] parts = hql.trim().split("\\s+where\\s+");
        List<Object> result = new ArrayList<Object>();
        for (Object bean : Helper.getBeans(Class.forName(parts[0].split("\\s+")[1]))) {
            boolean keep = true;
            for (int i = 1; i < parts.length; i++) {
                for (String condition : parts[i].split("\\s+and\\s+")) {
                    String[] sides = condition.split("=:");
                    String property = sides[0].substring(sides[0].indexOf('.') + 1).trim();
                    Object value = bean.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0))
                            + property.substring(1)).invoke(bean);
                    keep &= String.valueOf(value).equals(values.get(sides[1].trim()));
                }
            }
            if (keep) {
                result.add(bean);
            }
        }
        return result;
    }
}
