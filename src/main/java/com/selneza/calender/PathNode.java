package com.selneza.calender;

import java.util.ArrayList;
import java.util.List;

/** A key path: the names from the root down, and the item it resolved to, if any. */
public class PathNode {
    public final List<String> names;
    public NamedItem item;

    public PathNode(String... names) {
        this.names = new ArrayList<>();
        for (String name : names) {
            this.names.add(name);
        }
    }

    public PathNode(PathNode parent) {
        this.names = new ArrayList<>(parent.names);
        this.item = parent.item;
    }

    /** Whether the name at depth is key, or a wildcard. */
    public boolean matches(int depth, String key) {
        if (depth >= names.size()) {
            return false;
        }
        String name = names.get(depth);
        return name.equals(key) || name.equals("*") || name.equals("**");
    }
}
