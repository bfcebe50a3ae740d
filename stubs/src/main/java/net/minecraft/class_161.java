package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Advancement (intermediary class_161); not the real game. */
public class class_161 {
    private final class_2960 id;
    private final List<String> criteria;

    // For the server's advancement loader: an advancement that completes when all named criteria are obtained.
    public class_161(class_2960 id, String... criteria) {
        this.id = id;
        this.criteria = List.of(criteria);
    }

    public class_2960 method_688() {
        return id;
    }

    List<String> criteriaNames() {
        return criteria;
    }
}
