// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final int start;
    private final List<String> list;
    public Suggestions(int start, List<String> list) { this.start = start; this.list = list; }
    public int getStart() { return start; }
    public List<String> getList() { return list; }
    @Override public String toString() { return "Suggestions" + list; }
}
