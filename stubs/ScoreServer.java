import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/*
 * Stand-in for the online score board (a game's server, not rebuilt): an HTTP server on
 * localhost that keeps the best score of each player id in memory and answers the ten best,
 * highest first, as JSON arrays:
 *   GET /list                          -> [["name",score],...]
 *   GET /submit?name=N&score=S&id=ID   -> ["ID",[["name",score],...]]  (an unknown id: a new one)
 * Start: java -cp target/classes ScoreServer [port]   (18765, as the JAD says)
 */
public final class ScoreServer
{
    private final HttpServer server;
    private final Map<String, Object[]> entries = new HashMap<String, Object[]>();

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

    private synchronized void handle(HttpExchange ex) throws IOException
    {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String body = list();
        if (ex.getRequestURI().getPath().equals("/submit"))
        {
            String id = q.get("id");
            if (!entries.containsKey(id))
            {
                id = String.valueOf(entries.size() + 1);
                entries.put(id, new Object[] { "", Integer.MIN_VALUE });
            }
            Object[] e = entries.get(id);
            e[0] = q.get("name").replaceAll("[\"\\\\]", "");
            e[1] = Math.max((Integer) e[1], Integer.parseInt(q.get("score")));
            body = "[\"" + id + "\"," + list() + "]";
        }
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String list()
    {
        return entries.values().stream().sorted((a, b) -> (Integer) b[1] - (Integer) a[1]).limit(10)
                .map(e -> "[\"" + e[0] + "\"," + e[1] + "]").collect(Collectors.joining(",", "[", "]"));
    }

    public static void main(String[] args) throws IOException
    {
        new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
    }
}
