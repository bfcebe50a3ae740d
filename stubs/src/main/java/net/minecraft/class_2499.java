package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's NbtList (intermediary class_2499); not the real game. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    // Type id of the elements; 0 while the list is empty.
    private byte type;

    @Override
    public byte method_10711() {
        return 9;
    }

    public byte method_10601() {
        return type;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : values) {
            copy.add(e.method_10707());
        }
        return copy;
    }

    @Override
    public String method_10714() {
        return toString();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        checkType(element);
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element);
        values.add(index, element);
        type = element.method_10711();
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = values.remove(index);
        if (values.isEmpty()) {
            type = 0;
        }
        return removed;
    }

    private void checkType(class_2520 element) {
        if (element.method_10711() == 0) {
            throw new UnsupportedOperationException("Trying to add tag of type 0 to list");
        }
        if (type != 0 && element.method_10711() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711()
                    + " to list of " + type);
        }
    }

    public class_2487 method_10602(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2487 compound) {
            return compound;
        }
        return new class_2487();
    }

    public String method_10608(int index) {
        if (index < 0 || index >= values.size()) {
            return "";
        }
        class_2520 e = values.get(index);
        return e.method_10711() == 8 ? e.method_10714() : e.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        return sb.append(']').toString();
    }
}
