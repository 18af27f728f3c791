import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/*
 * Stand-in for the online score board (a game's server, not rebuilt): a small HTTP server on
 * localhost that keeps submitted scores in memory, one entry per player id, and answers the
 * best ones, highest first, as JSON arrays:
 *   GET /list                           -> [["name", score], ...]
 *   GET /submit?name=N&score=S&id=ID    -> ["id", [["name", score], ...]]   (no id: a new one)
 * Start: java -cp target/classes ScoreServer [port]   (default 18765, the JAD's setting)
 */
public final class ScoreServer
{
    static final int TOP = 10;

    private final HttpServer server;
    private final Map<String, Object[]> entries = new HashMap<String, Object[]>();
    private int nextId = 1;

    public ScoreServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        synchronized (this)
        {
            if (path.equals("/list"))
            {
                body = list();
            } else if (path.equals("/submit") && q.containsKey("name") && q.containsKey("score"))
            {
                String id = q.get("id");
                if (id == null || !entries.containsKey(id))
                {
                    id = String.valueOf(nextId++);
                    entries.put(id, new Object[] { "", Integer.valueOf(Integer.MIN_VALUE) });
                }
                Object[] e = entries.get(id);
                e[0] = q.get("name");
                e[1] = Integer.valueOf(Math.max((Integer) e[1], Integer.parseInt(q.get("score"))));
                body = "[" + quote(id) + "," + list() + "]";
            } else
            {
                status = 404;
                body = "[]";
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String list()
    {
        List<Object[]> all = new ArrayList<Object[]>(entries.values());
        all.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < all.size() && i < TOP; i++)
        {
            sb.append(i == 0 ? "" : ",").append('[').append(quote((String) all.get(i)[0]))
                    .append(',').append(all.get(i)[1]).append(']');
        }
        return sb.append(']').toString();
    }

    private static String quote(String s)
    {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray())
        {
            if (c == '"' || c == '\\')
            {
                sb.append('\\');
            }
            sb.append(c < ' ' ? ' ' : c);
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> query(String raw) throws IOException
    {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null)
        {
            for (String pair : raw.split("&"))
            {
                int eq = pair.indexOf('=');
                if (eq > 0 && eq < pair.length() - 1)
                {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        new ScoreServer(port);
        System.out.println("score server on http://localhost:" + port + "/");
    }
}
