/**
 * Reads JSON text one character at a time for JsonArray: strings, numbers, true, false, null and
 * nested arrays.
 */
public class JsonTokener
{

    private final String text;
    private int index;

    public JsonTokener(String s)
    {
        text = s;
        index = 0;
    }

    /**
     * Steps back one character, so the last one read is read again.
     */
    public void back()
    {
        if (index > 0)
        {
            index--;
        }
    }

    /**
     * The next character, or 0 at the end of the text.
     */
    public char next()
    {
        return index < text.length() ? text.charAt(index++) : 0;
    }

    /**
     * The next character that is not white space, or 0 at the end of the text.
     */
    public char nextClean()
    {
        char c;
        do
        {
            c = next();
        } while (c != 0 && c <= ' ');
        return c;
    }

    /**
     * A JsonArray at '[', a String at a quote, else a bare value: true, false, null (as null),
     * an Integer or Long, or a Double.
     */
    public Object nextValue() throws JsonException
    {
        char c = nextClean();
        if (c == '[')
        {
            back();
            return new JsonArray(this);
        }
        if (c == '"' || c == '\'')
        {
            return nextString(c);
        }
        StringBuffer sb = new StringBuffer();
        while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0)
        {
            sb.append(c);
            c = next();
        }
        back();
        String s = sb.toString().trim();
        if (s.length() == 0)
        {
            throw syntaxError("Missing value");
        }
        if (s.equals("true") || s.equals("false"))
        {
            return s.equals("true") ? Boolean.TRUE : Boolean.FALSE;
        }
        if (s.equals("null"))
        {
            return null;
        }
        try
        {
            if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
            {
                long l = Long.parseLong(s);
                return l == (int) l ? (Object) new Integer((int) l) : new Long(l);
            }
            return new Double(Double.parseDouble(s));
        } catch (NumberFormatException e)
        {
            throw syntaxError("Bad value " + s);
        }
    }

    private String nextString(char quote) throws JsonException
    {
        StringBuffer sb = new StringBuffer();
        while (true)
        {
            char c = next();
            if (c == 0 || c == '\n' || c == '\r')
            {
                throw syntaxError("Unterminated string");
            }
            if (c == quote)
            {
                return sb.toString();
            }
            if (c == '\\')
            {
                c = next();
                switch (c)
                {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'u':
                    try
                    {
                        sb.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
                    } catch (RuntimeException e)
                    {
                        throw syntaxError("Bad escape");
                    }
                    index += 4;
                    break;
                default:
                    sb.append(c);
                }
            } else
            {
                sb.append(c);
            }
        }
    }

    public JsonException syntaxError(String message)
    {
        return new JsonException(message + " at character " + index);
    }
}
