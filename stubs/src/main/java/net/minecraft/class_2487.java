package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Stand-in for Minecraft's NbtCompound (intermediary class_2487); not the real game. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2520 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public String method_10714() {
        return toString();
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10567(String key, byte value) {
        entries.put(key, new Num((byte) 1, value));
    }

    public void method_10575(String key, short value) {
        entries.put(key, new Num((byte) 2, value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new Num((byte) 3, value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new Num((byte) 4, value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, new Num((byte) 5, value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, new Num((byte) 6, value));
    }

    public void method_10556(String key, boolean value) {
        method_10567(key, (byte) (value ? 1 : 0));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new IntArray(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof IntArray a && a.values.length == 4;
    }

    private Number number(String key) {
        return entries.get(key) instanceof Num n ? n.value : 0;
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.method_10714() : "";
    }

    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof IntArray a) || a.values.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4 for key " + key);
        }
        int[] v = a.values;
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    /** Writes this compound as the game's save files hold it: gzip, a root compound with an empty name. */
    public void writeFile(Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(out, this);
        }
    }

    public static class_2487 readFile(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != 10) {
                throw new IOException("Root tag must be a compound");
            }
            in.readUTF();
            return (class_2487) read(in, (byte) 10);
        }
    }

    private static void write(DataOutput out, class_2520 tag) throws IOException {
        if (tag instanceof Num n) {
            switch (n.type) {
                case 1 -> out.writeByte(n.value.byteValue());
                case 2 -> out.writeShort(n.value.shortValue());
                case 3 -> out.writeInt(n.value.intValue());
                case 4 -> out.writeLong(n.value.longValue());
                case 5 -> out.writeFloat(n.value.floatValue());
                default -> out.writeDouble(n.value.doubleValue());
            }
        } else if (tag instanceof IntArray a) {
            out.writeInt(a.values.length);
            for (int v : a.values) {
                out.writeInt(v);
            }
        } else if (tag instanceof class_2499 list) {
            out.writeByte(list.method_10601());
            out.writeInt(list.size());
            for (class_2520 e : list) {
                write(out, e);
            }
        } else if (tag instanceof class_2487 compound) {
            for (Map.Entry<String, class_2520> e : compound.entries.entrySet()) {
                out.writeByte(e.getValue().method_10711());
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
            out.writeByte(0);
        } else {
            out.writeUTF(tag.method_10714());
        }
    }

    private static class_2520 read(DataInput in, byte type) throws IOException {
        return switch (type) {
            case 1 -> new Num(type, in.readByte());
            case 2 -> new Num(type, in.readShort());
            case 3 -> new Num(type, in.readInt());
            case 4 -> new Num(type, in.readLong());
            case 5 -> new Num(type, in.readFloat());
            case 6 -> new Num(type, in.readDouble());
            case 8 -> class_2519.method_23256(in.readUTF());
            case 9 -> {
                byte elementType = in.readByte();
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(in, elementType));
                }
                yield list;
            }
            case 10 -> {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.entries.put(key, read(in, t));
                }
                yield compound;
            }
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                yield new IntArray(values);
            }
            // Byte arrays (id 7) and long arrays (id 12) end up here and throw. The game reads
            // both.
            default -> throw new IOException("Unsupported tag type " + type);
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are appended exactly as they are. The game quotes a key that holds characters such
        // as spaces or colons, so this text can differ from the game's.
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }

    // A numeric tag (byte, short, int, long, float or double), kept with its type id.
    private record Num(byte type, Number value) implements class_2520 {
        @Override
        public byte method_10711() {
            return type;
        }

        @Override
        public class_2520 method_10707() {
            return this;
        }

        @Override
        public String method_10714() {
            return String.valueOf(value);
        }

        @Override
        public String toString() {
            String suffix = switch (type) {
                case 1 -> "b";
                case 2 -> "s";
                case 4 -> "L";
                case 5 -> "f";
                case 6 -> "d";
                default -> "";
            };
            return value + suffix;
        }
    }

    // An int array tag; used for UUIDs.
    private record IntArray(int[] values) implements class_2520 {
        @Override
        public byte method_10711() {
            return 11;
        }

        @Override
        public class_2520 method_10707() {
            return new IntArray(values.clone());
        }

        @Override
        public String method_10714() {
            return toString();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IntArray other && Arrays.equals(values, other.values);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("[I;");
            for (int i = 0; i < values.length; i++) {
                sb.append(i > 0 ? "," : "").append(values[i]);
            }
            return sb.append(']').toString();
        }
    }
}
