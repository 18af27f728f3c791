/*
 * Ordered list of JSON values kept in a Vector, filled by parsing from a JsonTokener and read by
 * index.
 */
import java.util.Vector;

public final class JsonArray {
    private Vector values;

    public JsonArray() {
        this.values = new Vector();
    }

    /**
     * Parses from '[' to ']': "[]" gives no elements, an empty slot adds null so "[1,,2]" gives 1,
     * null, 2, ';' works like ',', and a trailing comma is allowed so "[1,]" has one element.
     */
    public JsonArray(JsonTokener x) throws JsonException {
        this();
        if (x.nextClean() != '[') {
            throw x.syntaxError("A JSONArray text must start with '['");
        }
        if (x.nextClean() == ']') {
            return;
        }
        x.back();
        while (true) {
            if (x.nextClean() == ',') {
            	x.back();
                this.values.addElement(null);
            } else {
            	x.back();
                this.values.addElement(x.nextValue());
            }
            switch (x.nextClean()) {
                case ',':
                case ';':
                    break;
                case ']':
                    return;
                default:
                    throw x.syntaxError("Expected a ',' or ']'");
            }
            if (x.nextClean() == ']') {
                return;
            }
            x.back();
        }
    }

    /**
     * Throws when the index is out of range and also when the stored element is null, such as one
     * from an empty slot.
     */
    public final Object get(int index) throws JsonException {
        Object object = null;
        if (index >= 0) {
            if (index < this.values.size()) {
                object = this.values.elementAt(index);
            }
        }
        if (object == null) {
            throw new JsonException(new StringBuffer().append("JSONArray[").append(index).append("] not found.").toString());
        }
        return object;
    }

    public final int length() {
        return this.values.size();
    }
}
