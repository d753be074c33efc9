/*
 * Renders a message object as indented text by reflection. appendFields gathers the message's
 * no-argument methods and walks its get-methods in sorted name order. For each one it decides
 * whether it names a list, a map or a plain field, and hands the value with a snake_case name to
 * appendField. appendField writes one entry per line, expands lists and maps into repeated
 * entries, and calls appendFields again two spaces deeper for nested messages, so the two methods
 * call each other. Unknown fields are printed last, named by their field number.
 */
package app.sdk;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormatPrinter {
    public static void appendFields(MessageLite messageLite, StringBuilder stringBuilder, int i) {
        MessageLite message = messageLite;
        StringBuilder output = stringBuilder;
        int indent = i;
        // map holds only no-argument methods and map2 every declared method, because setters take
        // an argument. Both are keyed by name, so a later overload replaces an earlier one.
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        // The TreeSet sorts getter names, which orders the output alphabetically by getter rather
        // than by field number.
        TreeSet treeSet = new TreeSet();
        int index = 0;
        for (Method method2 : message.getClass().getDeclaredMethods()) {
            map2.put(method2.getName(), method2);
            if (method2.getParameterTypes().length == 0) {
                map.put(method2.getName(), method2);
                if (method2.getName().startsWith("get")) {
                    treeSet.add(method2.getName());
                }
            }
        }
        for (String str : (TreeSet<String>) treeSet) {
            String str2 = str.startsWith("get") ? str.substring(3) : str;
            // List fields: getTagsList gives str2 TagsList and the name tags. OrBuilderList views
            // and a bare getList are excluded, and the getter must return exactly List.
            if (str2.endsWith("List") && !str2.endsWith("OrBuilderList") && !str2.equals("List")) {
                String valueOf7 = String.valueOf(str2.substring(0, 1).toLowerCase());
                String rest = String.valueOf(str2.substring(1, str2.length() - 4));
                String concat2 = rest.length() != 0 ? valueOf7.concat(rest) : new String(valueOf7);
                Method method5 = (Method) map.get(str);
                if (method5 != null && method5.getReturnType().equals(List.class)) {
                    appendField(output, indent, toSnakeCase(concat2), BuilderConfig.getFieldValue(message, method5));
                    continue;
                }
            }
            // A name ending in List that fails those checks falls through to the map test and then
            // to plain-field handling. Map fields: getLabelsMap gives the name labels.
            if (str2.endsWith("Map") && !str2.equals("Map")) {
                String valueOf = String.valueOf(str2.substring(0, 1).toLowerCase());
                String rest = String.valueOf(str2.substring(1, str2.length() - 3));
                String concat = rest.length() != 0 ? valueOf.concat(rest) : new String(valueOf);
                Method method3 = (Method) map.get(str);
                // The map getter must return exactly Map, be public and not be deprecated;
                // otherwise the name is handled as a plain field.
                if (method3 != null && method3.getReturnType().equals(Map.class)
                        && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(output, indent, toSnakeCase(concat), BuilderConfig.getFieldValue(message, method3));
                    continue;
                }
            }
            // Plain fields are only printed when the message also has a setter for them.
            String prefix = str2.length() != 0 ? "set".concat(str2) : new String("set");
            if (((Method) map2.get(prefix)) != null) {
                // For getNameBytes, str2 is NameBytes. It is skipped when getName also exists,
                // because it is the byte view of the same field.
                if (str2.endsWith("Bytes")) {
                    String valueOf2 = String.valueOf(str2.substring(0, str2.length() - 5));
                    if (map.containsKey(valueOf2.length() != 0 ? "get".concat(valueOf2) : new String("get"))) {
                        continue;
                    }
                }
                String prefix6 = String.valueOf(str2.substring(0, 1).toLowerCase());
                String valueOf6 = String.valueOf(str2.substring(1));
                String name5 = valueOf6.length() != 0 ? prefix6.concat(valueOf6) : new String(prefix6);
                // This finds the same method as str, since str2 is str without its get prefix.
                Method method = (Method) map.get(str2.length() != 0 ? "get".concat(str2) : new String("get"));
                Method hasMethod = (Method) map.get(str2.length() != 0 ? "has".concat(str2) : new String("has"));
                if (method != null) {
                    Object fieldValue = BuilderConfig.getFieldValue(message, method);
                    // When a has-method exists, only its result decides whether the field is
                    // printed.
                    if (hasMethod == null) {
                        // Without a has-method, default values are treated as unset and skipped.
                        if (fieldValue instanceof Boolean) {
                            if (!((Boolean) fieldValue).booleanValue()) {
                                continue;
                            }
                        } else if (fieldValue instanceof Integer) {
                            if (((Integer) fieldValue).intValue() == 0) {
                                continue;
                            }
                        } else if (fieldValue instanceof Float) {
                            if (((Float) fieldValue).floatValue() == 0.0f) {
                                continue;
                            }
                        } else if (fieldValue instanceof Double) {
                            if (((Double) fieldValue).doubleValue() == 0.0d) {
                                continue;
                            }
                        } else if (fieldValue instanceof String) {
                            Object obj = fieldValue;
                            if (obj.equals("")) {
                                continue;
                            }
                        } else if (fieldValue instanceof ByteString) {
                            Object obj2 = fieldValue;
                            if (obj2.equals(ByteString.EMPTY)) {
                                continue;
                            }
                        } else if (fieldValue instanceof MessageLite) {
                            // A nested message counts as unset only when it is the very default
                            // instance, compared by identity.
                            if (fieldValue == ((MessageLite) fieldValue).getDefaultInstanceForType()) {
                                continue;
                            }
                        } else if (fieldValue instanceof Enum) {
                            // An enum counts as unset when it is the first constant, ordinal 0.
                            if (((Enum) fieldValue).ordinal() == 0) {
                                continue;
                            }
                        }
                    } else if (!((Boolean) BuilderConfig.getFieldValue(message, hasMethod)).booleanValue()) {
                        continue;
                    }
                    appendField(output, indent, toSnakeCase(name5), fieldValue);
                }
            }
        }
        if (message instanceof ExtendableMessage) {
            ExtendableMessage extendableMessage = (ExtendableMessage) message;
            throw new NullPointerException();
        }
        // The message must be a BuilderConfig here, or the cast throws ClassCastException.
        UnknownFields unknownFields = ((BuilderConfig) message).unknownFields;
        if (unknownFields != null) {
            // The low three bits of a tag are the wire type; the field number sits above them.
            for (; index < unknownFields.count; index++) {
                // For example, tag 26 shifted right by 3 gives field number 3.
                appendField(output, indent, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
            }
        }
    }

    /**
     * Inserts an underscore before each uppercase letter and lowercases it: fooBarId becomes
     * foo_bar_id, and a leading capital gives a leading underscore.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }

    public static final void appendField(StringBuilder stringBuilder, int i, String str, Object obj) {
        StringBuilder output = stringBuilder;
        int indent = i;
        String name = str;
        Object value = obj;
        // Each list element becomes its own entry under the same name, and an empty list prints
        // nothing.
        if (value instanceof List) {
            for (Object appendField : (List) value) {
                appendField(output, indent, name, appendField);
            }
            return;
        }
        if (value instanceof Map) {
            // Each map entry calls this method again under the same name and is printed below as a
            // block with key and value lines.
            for (Map.Entry appendField2 : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendField(output, indent, name, appendField2);
            }
            return;
        }
        // Every entry starts on a new line, indented by indent spaces.
        output.append('\n');
        int closingIndent = 0;
        for (int i2 = 0; i2 < indent; i2++) {
            output.append(' ');
        }
        output.append(name);
        if (value instanceof String) {
            output.append(": ").append('\"');
            ProtoBuilder3 empty = ByteString.EMPTY;
            // A String is turned into bytes with Encoding.DEFAULT and escaped like a byte string
            // before it is quoted.
            output.append(TextEscaper.escapeBytes(new ProtoBuilder3(((String) value).getBytes(Encoding.DEFAULT))));
            output.append('\"');
        } else if (value instanceof ByteString) {
            output.append(": ").append('\"');
            output.append(TextEscaper.escapeBytes((ByteString) value));
            output.append('\"');
        } else if (value instanceof BuilderConfig) {
            // A nested message opens a block, prints its fields two spaces deeper, and closes with
            // a brace at the current indent: at indent 0, a field inner holding id 5 prints "inner
            // {", then "  id: 5", then "}".
            output.append(" {");
            appendFields((BuilderConfig) value, output, indent + 2);
            output.append("\n");
            while (closingIndent < indent) {
                output.append(' ');
                closingIndent++;
            }
            output.append("}");
        } else if (value instanceof Map.Entry) {
            output.append(" {");
            Map.Entry entry = (Map.Entry) value;
            appendField(output, indent + 2, "key", entry.getKey());
            appendField(output, indent + 2, "value", entry.getValue());
            output.append("\n");
            while (closingIndent < indent) {
                output.append(' ');
                closingIndent++;
            }
            output.append("}");
        } else {
            // Any other value, such as a number, boolean or enum, is printed with toString after a
            // colon.
            output.append(": ");
            output.append(value.toString());
        }
    }
}
