package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's config screen: lists its categories and entries when opened, takes
 * a typed value for an entry (by its number in the list), and on save runs every entry's save
 * consumer, then the saving runnable, and returns to the parent screen.
 */
public final class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        categories.forEach(category -> entries.addAll(category.entries));
    }

    @Override
    protected void method_25426() {
        System.out.println("[screen] " + field_22785.getString());
        int number = 0;
        for (ConfigCategory category : categories) {
            System.out.println("[screen] [" + category.name.getString() + "]");
            for (AbstractConfigListEntry<?> entry : category.entries) {
                System.out.println("[screen] " + ++number + ". " + entry);
            }
        }
    }

    public void type(int number, String text) {
        if (number < 1 || number > entries.size()) {
            System.out.println("[screen] There is no entry " + number);
            return;
        }
        AbstractConfigListEntry<?> entry = entries.get(number - 1);
        String refused = entry.type(text);
        System.out.println("[screen] " + (refused == null ? entry : entry.name.getString() + ": " + refused + ", not taken"));
    }

    public void save() {
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        System.out.println("[screen] Saved");
        field_22787.method_1507(parent);
    }
}
