/*
 * Evaluates a JSON rule against a map of attribute values and an optional Location, and reports
 * whether the rule holds. isAttributeAvailable parses the rule with Gson into nested maps and
 * lists, then handleCurrentNode walks it recursively. In each object node, the first key names the
 * operator and its value, or list of values, holds the operands. Nested objects are evaluated
 * depth-first, and applyOperation combines the results. The attr, location and location_type
 * operators read values from the model or the Location instead of combining operands, and the
 * comparison helpers may replace string operands in the list with BigDecimal or Date values before
 * comparing them.
 */
package org.zalvelix.smartbc.logic;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.StringUtils;

public class AttributeLogic {
    /**
     * AND and OR take two or more Boolean operands, every combining operator takes exactly two,
     * and ATTR, LOCATION and LOCATION_TYPE are answered in handleCurrentNode before any operand
     * count is checked.
     */
    public enum Operation {
        AND,
        OR,
        EQUAL,
        NOT_EQUAL,
        MORE,
        MORE_OR_EQUAL,
        LESS,
        LESS_OR_EQUAL,
        IN,
        ATTR,
        STREQ,
        LOCATION,
        LOCATION_TYPE
    }

    /**
     * Keys must match exactly, so an operator written as "AND" or "Streq" is rejected as unknown.
     */
    private static TreeMap<String, Operation> stringToOperationMap = new TreeMap<>();

    static {
        stringToOperationMap.put("and", Operation.AND);
        stringToOperationMap.put("or", Operation.OR);
        stringToOperationMap.put("==", Operation.EQUAL);
        stringToOperationMap.put("!=", Operation.NOT_EQUAL);
        stringToOperationMap.put(">", Operation.MORE);
        stringToOperationMap.put(">=", Operation.MORE_OR_EQUAL);
        stringToOperationMap.put("<", Operation.LESS);
        stringToOperationMap.put("<=", Operation.LESS_OR_EQUAL);
        stringToOperationMap.put("in", Operation.IN);
        stringToOperationMap.put("attr", Operation.ATTR);
        stringToOperationMap.put("streq", Operation.STREQ);
        stringToOperationMap.put("location", Operation.LOCATION);
        stringToOperationMap.put("location_type", Operation.LOCATION_TYPE);
    }

    /**
     * With Gson's default mapping, JSON objects become LinkedTreeMap, arrays become lists and
     * every number becomes a Double, which is why the comparisons below work through doubleValue.
     */
    private static Object parseJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Object.class);
    }

    public static boolean isAttributeAvailable(Map<String, Object> model, String jsonString, Location location)
            throws IllegalArgumentException {
        // An input that StringUtils.isEmpty accepts means no rule applies, so the attribute counts
        // as available.
        if (StringUtils.isEmpty(jsonString))
            return true;
        try {
            Object jsonData = parseJson(jsonString);
            Object resultObject = handleCurrentNode(jsonData, model, location);
            // If the root evaluates to null, for example because it is not a JSON object, unboxing
            // fails; a non-Boolean root such as a bare attr node fails the cast; both failures are
            // caught below and give false.
            return ((Boolean) resultObject);
        } catch (Exception e) {
            // Every failure, including unknown operators, wrong operand counts and malformed JSON,
            // is logged and treated as the rule not holding rather than passed on to the caller.
            Log.ec(e);
            return false;
        }
    }

    /**
     * Returns null for a node that is not a JSON object, the raw model value or location id for
     * the leaf operators, and a Boolean for every other operator.
     */
    private static Object handleCurrentNode(Object currentNode, Map<String, Object> model, Location location)
            throws IllegalArgumentException {
        if (!(currentNode instanceof LinkedTreeMap)) {
            return null;
        }
        JsonEntry jsonEntry = new JsonEntry();
        LinkedTreeMap<String, Object> nodeMap = (LinkedTreeMap<String, Object>) currentNode;
        // Only the first key in insertion order is read and any further keys in the same object
        // are ignored; an empty object {} has no key and throws here.
        jsonEntry.setOperation((String) nodeMap.keySet().toArray()[0]);
        Object entryObj = nodeMap.get(jsonEntry.getOperation());
        List<Object> objEntries = new ArrayList<>();
        // A single operand is wrapped in a list, so {"attr":"priority"} and {"attr":["priority"]}
        // behave the same.
        if (entryObj instanceof List) {
            objEntries.addAll((List<Object>) entryObj);
        } else {
            objEntries.add(entryObj);
        }
        jsonEntry.setEntry(objEntries);
        Operation op = stringToOperationMap.get(jsonEntry.getOperation());
        if (op == null)
            throw new IllegalArgumentException("Unknown operation: " + jsonEntry.getOperation());

        List<Object> entries = jsonEntry.getEntry();
        // The first operand is used as the model key exactly as parsed, so a numeric key arrives
        // as a Double; a missing key gives null, and further operands are ignored.
        if (op == Operation.ATTR) {
            if (entries != null && !entries.isEmpty()) {
                return model.get(entries.get(0));
            }
        }
        // LOCATION and LOCATION_TYPE ignore their operands and return null when no Location, or no
        // location type, is given; comparing that null with == gives false unless the other side
        // is null too.
        if (op == Operation.LOCATION) {
            if (location != null)
                return location.getId();
            else
                return null;
        }
        if (op == Operation.LOCATION_TYPE) {
            if (location != null && location.getLocationType() != null)
                return location.getLocationType().getId();
            else
                return null;
        }
        if (entries == null) {
            return false;
        } else {
            // Object operands are evaluated before their parent, while arrays and scalars are
            // passed on untouched, so an object inside an array literal is compared as a map and
            // never evaluated.
            List<Object> newEntry = new ArrayList<>();
            for (Object entry : entries) {
                if (entry instanceof LinkedTreeMap) {
                    newEntry.add(handleCurrentNode(entry, model, location));
                } else {
                    newEntry.add(entry);
                }
            }
            // The list passed here is fresh for each node, so the in-place conversions done by
            // checkNumeric and checkDate never change the parsed rule.
            return applyOperation(op, newEntry);
        }
    }

    private static Object applyOperation(Operation operation, List<Object> entries)
            throws IllegalArgumentException {
        // The count is checked before any operand is inspected, so {"==":[1,2,3]} throws even
        // though all its operands could be compared.
        checkOperandsCount(operation, entries);
        boolean result;
        switch (operation) {
            // A null operand makes AND false at once, and the loop stops at the first false, so
            // later operands are never type-checked; for example [true, false, "x"] gives false
            // without an exception.
            case AND:
                result = true;
                for (Object fromEntry : entries) {
                    if (fromEntry == null) {
                        result = false;
                        break;
                    }
                    if (checkBoolean(fromEntry)) {
                        boolean att = (Boolean) fromEntry;
                        result = result && att;
                        if (!result) {
                            break;
                        }
                    } else {
                        throw new IllegalArgumentException(
                                "All operands must be Boolean! but it is: "
                                        + fromEntry);
                    }
                }
                break;
            // Null operands are skipped, so an OR whose operands are all null is false; the loop
            // stops at the first true.
            case OR:
                result = false;
                for (Object fromEntry : entries) {
                    if (fromEntry == null) {
                        continue;
                    }
                    if (checkBoolean(fromEntry)) {
                        boolean att = (Boolean) fromEntry;
                        result = result || att;
                    } else {
                        throw new IllegalArgumentException(
                                "All operands must be Boolean! but it is: "
                                        + fromEntry);
                    }
                    if (result) {
                        break;
                    }
                }
                break;
            // Two nulls count as equal and one null as unequal. Otherwise the numeric, array, date
            // and boolean checks are tried in that order. For example ["10", 10.0] turns "10" into
            // BigDecimal 10 and gives true, while two strings that are neither numbers nor
            // parseable dates throw, so text equality needs streq.
            case EQUAL:
                if (entries.get(0) == null && entries.get(1) == null) {
                    return true;
                } else if (entries.get(0) == null || entries.get(1) == null) {
                    return false;
                } else {
                    if (checkNumeric(entries)) {
                        double a = ((Number) entries.get(0)).doubleValue();
                        double b = ((Number) entries.get(1)).doubleValue();
                        // Double.compare treats NaN as equal to itself and 0.0 as different from
                        // -0.0, which differs from ==.
                        return Double.compare(a, b) == 0;
                    }
                    if (checkArray(entries)) {
                        List<Object> a = (List<Object>) entries.get(0);
                        List<Object> b = (List<Object>) entries.get(1);
                        return compareArrays(a, b);
                    }
                    // A checkNumeric call that fails may already have replaced the first operand
                    // with a BigDecimal, and checkDate may replace either operand with a Date, so
                    // later checks see those converted values.
                    if (checkDate(entries)) {
                        Date a = (Date) entries.get(0);
                        Date b = (Date) entries.get(1);
                        return a.compareTo(b) == 0;
                    }
                    if (checkBoolean(entries)) {
                        boolean a = (Boolean) entries.get(0);
                        boolean b = (Boolean) entries.get(1);
                        return !(a != b);
                    }
                    throw new IllegalArgumentException("All operands must be Comparable with EQUAL!");
                }
            // Mirrors EQUAL with the results inverted: one null operand gives true and two nulls
            // give false.
            case NOT_EQUAL:
                if (entries.get(0) == null && entries.get(1) == null)
                    return false;
                if (entries.get(0) == null || entries.get(1) == null)
                    return true;
                if (checkNumeric(entries)) {
                    double a = ((Number) entries.get(0)).doubleValue();
                    double b = ((Number) entries.get(1)).doubleValue();
                    return Double.compare(a, b) != 0;
                } else if (checkArray(entries)) {
                    List<Object> a = (List<Object>) entries.get(0);
                    List<Object> b = (List<Object>) entries.get(1);
                    return !compareArrays(a, b);
                } else if (checkDate(entries)) {
                    Date a = (Date) entries.get(0);
                    Date b = (Date) entries.get(1);
                    return a.compareTo(b) != 0;
                } else if (checkBoolean(entries)) {
                    boolean a = (Boolean) entries.get(0);
                    boolean b = (Boolean) entries.get(1);
                    return a != b;
                } else {
                    throw new IllegalArgumentException("All operands must be Comparable with NOT_EQUAL!");
                }
            // Ordering accepts only numbers, numeric strings and parseable dates; any null operand
            // gives false, and arrays or booleans throw.
            case MORE:
                if (entries.get(0) == null || entries.get(1) == null) {
                    return false;
                }
                if (checkNumeric(entries)) {
                    double a = ((Number) entries.get(0)).doubleValue();
                    double b = ((Number) entries.get(1)).doubleValue();
                    return a > b;
                } else if (checkDate(entries)) {
                    Date a = (Date) entries.get(0);
                    Date b = (Date) entries.get(1);
                    return a.compareTo(b) > 0;
                } else {
                    throw new IllegalArgumentException("All operands must be Comparable with MORE!");
                }
            // Same null and type rules as MORE; for example ["5", 5.0] converts "5" and returns
            // true.
            case MORE_OR_EQUAL:
                if (entries.get(0) == null || entries.get(1) == null) {
                    return false;
                }
                if (checkNumeric(entries)) {
                    double a = ((Number) entries.get(0)).doubleValue();
                    double b = ((Number) entries.get(1)).doubleValue();
                    return a >= b;
                } else if (checkDate(entries)) {
                    Date a = (Date) entries.get(0);
                    Date b = (Date) entries.get(1);
                    return a.compareTo(b) >= 0;
                } else {
                    throw new IllegalArgumentException("All operands must be Comparable with MORE_OR_EQUAL!");
                }
            // Same null and type rules as MORE.
            case LESS:
                if (entries.get(0) == null || entries.get(1) == null) {
                    return false;
                }
                if (checkNumeric(entries)) {
                    double a = ((Number) entries.get(0)).doubleValue();
                    double b = ((Number) entries.get(1)).doubleValue();
                    return a < b;
                } else if (checkDate(entries)) {
                    Date a = (Date) entries.get(0);
                    Date b = (Date) entries.get(1);
                    return a.compareTo(b) < 0;
                } else {
                    throw new IllegalArgumentException("All operands must be Comparable with LESS!");
                }
            // Same null and type rules as MORE.
            case LESS_OR_EQUAL:
                if (entries.get(0) == null || entries.get(1) == null) {
                    return false;
                }
                if (checkNumeric(entries)) {
                    double a = ((Number) entries.get(0)).doubleValue();
                    double b = ((Number) entries.get(1)).doubleValue();
                    return a <= b;
                } else if (checkDate(entries)) {
                    Date a = (Date) entries.get(0);
                    Date b = (Date) entries.get(1);
                    return a.compareTo(b) <= 0;
                } else {
                    throw new IllegalArgumentException("All operands must be Comparable with LESS_OR_EQUAL!");
                }
            // The second operand must be a list, or an IllegalArgumentException is thrown. A null
            // element in that list makes toString throw a NullPointerException, which
            // isAttributeAvailable turns into false.
            case IN:
                if (entries.get(0) == null || entries.get(1) == null)
                    return false;
                List<Object> container;
                try {
                    container = (List<Object>) entries.get(1);
                } catch (ClassCastException exception) {
                    throw new IllegalArgumentException("Can't apply IN operation to non array argument!");
                }
                // A number matches an element either numerically or by its string form; for
                // example 2.0 in [1, 2] is true because JSON numbers parse to Double 2.0 on both
                // sides.
                if (entries.get(0) instanceof Number) {
                    List<Object> args = container;
                    for (Object arg : args) {
                        if (arg instanceof Number) {
                            double a = ((Number) entries.get(0)).doubleValue();
                            double b = ((Number) arg).doubleValue();
                            if (Double.compare(a, b) == 0)
                                return true;
                        }
                        if (entries.get(0).toString().equals(arg.toString()))
                            return true;
                    }
                    return false;
                } else if (entries.get(0) instanceof List) {
                    // An empty left-hand list is never contained, even though it would trivially
                    // be a subset.
                    if (((List<Object>) entries.get(0)).size() == 0)
                        return false;
                    // every element of the first list must be present in the second one
                    List<Object> a = (List<Object>) entries.get(0);
                    // A subset test that ignores duplicates: [1, 1] in [1] is true, and each
                    // element is matched numerically when it is a number and by string form
                    // otherwise.
                    for (Object i : a) {
                        if (i instanceof Number) {
                            boolean sub = false;
                            List<Object> args = container;
                            for (Object arg : args) {
                                if (arg instanceof Number) {
                                    double k = ((Number) i).doubleValue();
                                    double b = ((Number) arg).doubleValue();
                                    if (Double.compare(k, b) == 0)
                                        sub = true;
                                }
                                if (i.toString().equals(arg.toString()))
                                    sub = true;
                            }
                            if (!sub)
                                return false;
                        } else {
                            boolean sub = false;
                            List<Object> args = container;
                            for (Object arg : args) {
                                if (i.toString().equals(arg.toString())) {
                                    sub = true;
                                }
                            }
                            if (!sub)
                                return false;
                        }
                    }
                    return true;
                } else {
                    // Any other value is matched by string form only; for example a Boolean true
                    // matches the string "true" in the container.
                    List<Object> args = container;
                    for (Object arg : args) {
                        if (entries.get(0).toString().equals(arg.toString())) {
                            return true;
                        }
                    }
                    return false;
                }
            // Both operands must be strings. They are compared without regard to case, control
            // characters become spaces, runs of whitespace collapse to one space and the ends are
            // trimmed, so "  Foo\tBar " equals "foo bar".
            case STREQ:
                if (entries.get(0) == null || entries.get(1) == null)
                    return false;
                if (checkString(entries)) {
                    String a = entries.get(0).toString();
                    String b = entries.get(1).toString();
                    // toLowerCase without a locale argument uses the JVM default locale.
                    a = a.toLowerCase();
                    b = b.toLowerCase();
                    a = a.replaceAll("\\p{Cntrl}", " ");
                    b = b.replaceAll("\\p{Cntrl}", " ");
                    a = a.replaceAll("\\s+", " ");
                    b = b.replaceAll("\\s+", " ");
                    a = a.trim();
                    b = b.trim();
                    return a.equals(b);
                } else {
                    throw new IllegalArgumentException("All operands must be String!");
                }
            // Only the enum constants without a case of their own reach this point.
            default:
                throw new IllegalArgumentException("Unknown operation!");
        }
        // Only AND and OR fall through to here; every other case returns or throws inside the
        // switch.
        return result;
    }

    private static void checkOperandsCount(Operation operation, List<Object> entries) throws IllegalArgumentException {
        // For example {"and":[true]} fails here, while AND and OR accept any count of two or more.
        if (entries == null || entries.size() < 2) {
            throw new IllegalArgumentException("You must specify at least 2 operands!");
        } else {
            if (operation != Operation.AND && operation != Operation.OR)
                if (entries.size() != 2)
                    throw new IllegalArgumentException("This operation requires exactly 2 operands!");
        }
    }

    /**
     * Numbers are rejected, so streq with a numeric operand throws instead of comparing the text.
     */
    private static boolean checkString(List<Object> entries) {
        for (Object key : entries) {
            if (!(key instanceof String))
                return false;
        }
        return true;
    }

    private static boolean checkBoolean(Object value) {
        return value instanceof Boolean;
    }

    /**
     * The list overload compares only the first two operands and requires both to be non-null
     * Booleans.
     */
    private static boolean checkBoolean(List<Object> entries) {
        if (entries.get(0) == null || entries.get(1) == null)
            return false;
        return (entries.get(0) instanceof Boolean) && (entries.get(1) instanceof Boolean);
    }

    /**
     * Both operands must be lists for element-wise equality; a list compared with a scalar falls
     * through to the later checks.
     */
    private static boolean checkArray(List<Object> entries) {
        if (entries.get(0) == null || entries.get(1) == null)
            return false;
        return (entries.get(0) instanceof List) && (entries.get(1) instanceof List);
    }

    /**
     * Lists must have the same length and match position by position: numbers are compared as
     * doubles and everything else by string form, so [1, "x"] equals [1.0, "x"]. A null in b gives
     * false, while a null in a facing a non-null element throws a NullPointerException.
     */
    private static boolean compareArrays(List<Object> a, List<Object> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) instanceof Number && b.get(i) instanceof Number) {
                if (Double.compare(((Number) a.get(i)).doubleValue(), ((Number) b.get(i)).doubleValue()) != 0)
                    return false;
            } else {
                if (b.get(i) == null || !a.get(i).toString().equals(b.get(i).toString()))
                    return false;
            }
        }
        return true;
    }

    // converts both operands to dates in place when possible
    private static boolean checkDate(List<Object> entries) {
        if (entries.get(0) == null || entries.get(1) == null)
            return false;
        // Each side is converted on its own, so one operand may become a Date even when the method
        // returns false.
        Date a = checkDate(entries.get(0));
        if (a != null) {
            entries.set(0, a);
        }

        Date b = checkDate(entries.get(1));
        if (b != null) {
            entries.set(1, b);
        }

        return a != null && b != null;
    }

    /**
     * Only Date values and strings that DateUtils.parseApiFormat accepts count as dates; any parse
     * exception gives null, and numbers are never read as timestamps.
     */
    private static Date checkDate(Object object) {
        if (object instanceof Date) {
            return (Date) object;
        } else if (object instanceof String) {
            try {
                return DateUtils.parseApiFormat((String) object, true);
            } catch (Exception exception) {
                return null;
            }
        }
        return null;
    }

    // converts numeric strings to BigDecimal in place
    private static boolean checkNumeric(List<Object> entries) {
        // Only strings that BigDecimal accepts are converted, for example "1e3" becomes 1000,
        // while "abc" or " 5" with a space fails. The first operand stays converted when the
        // second one fails.
        if (entries.get(0) == null || entries.get(1) == null)
            return false;
        if (entries.get(0) instanceof Number) {
            // do nothing
        } else if (entries.get(0) instanceof String) {
            try {
                entries.set(0, new BigDecimal((String) entries.get(0)));
            } catch (Exception exception) {
                return false;
            }
        } else
            return false;
        if (entries.get(1) instanceof Number) {
            // do nothing
        } else if (entries.get(1) instanceof String) {
            try {
                entries.set(1, new BigDecimal((String) entries.get(1)));
            } catch (Exception exception) {
                return false;
            }
        } else
            return false;
        return true;
    }

    /**
     * A holder built by hand for each node in handleCurrentNode, pairing the operator key with its
     * operands as a list.
     */
    private static class JsonEntry {
        @Expose
        private String operation;
        @Expose
        private List<Object> entry;

        String getOperation() {
            return this.operation;
        }

        List<Object> getEntry() {
            return this.entry;
        }

        void setOperation(String operation) {
            this.operation = operation;
        }

        void setEntry(List<Object> entry) {
            this.entry = entry;
        }
    }
}
