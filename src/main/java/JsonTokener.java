/** Reads JSON text for JsonArray: strings, numbers, null and nested arrays. */
public class JsonTokener
{

    private final String text;
    private int index;

    public JsonTokener(String s)
    {
        text = s;
    }

    /** Steps back one character, so the last one read is read again. */
    public void back()
    {
        index--;
    }

    /** The next character that is not white space, or 0 at the end of the text. */
    public char nextClean()
    {
        while (index < text.length())
        {
            char c = text.charAt(index++);
            if (c > ' ')
            {
                return c;
            }
        }
        index++;
        return 0;
    }

    /** A JsonArray at '[', a String at '"', else null, an Integer or a Double. */
    public Object nextValue() throws JsonException
    {
        char c = nextClean();
        back();
        if (c == '[')
        {
            return new JsonArray(this);
        }
        if (c == 0)
        {
            throw syntaxError("Missing value");
        }
        int start = ++index;
        if (c == '"')
        {
            StringBuffer sb = new StringBuffer();
            for (; index < text.length() && (c = text.charAt(index++)) != '"';)
            {
                sb.append(c == '\\' && index < text.length() ? text.charAt(index++) : c);
            }
            if (c != '"')
            {
                throw syntaxError("Unterminated string");
            }
            return sb.toString();
        }
        while (index < text.length() && ",:]};".indexOf(text.charAt(index)) < 0)
        {
            index++;
        }
        String s = text.substring(start - 1, index).trim();
        try
        {
            if (s.equals("null"))
            {
                return null;
            }
            return s.indexOf('.') < 0 ? (Object) new Integer(Integer.parseInt(s))
                    : new Double(Double.parseDouble(s));
        } catch (NumberFormatException e)
        {
            throw syntaxError("Bad value '" + s + "'");
        }
    }

    public JsonException syntaxError(String message)
    {
        return new JsonException(message + " at character " + index);
    }
}
