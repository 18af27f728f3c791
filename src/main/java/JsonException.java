/** Thrown when JSON text cannot be read, or a JsonArray entry is missing. */
public class JsonException extends Exception
{

    public JsonException(String message)
    {
        super(message);
    }
}
