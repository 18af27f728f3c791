/*
 * Tests the global score list against a local HTTP server on port 18765, local records in
 * RecordStorage across instances, and JsonArray parsing. The list is reached through the menu and
 * arrives off the test thread, so helpers wait until either globalLines or messages is set; each
 * line reads rank, name, two spaces and score, best first.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ScoresTest
{
    /**
     * Only sends the request; the body is never read.
     */
    static void get(String path) throws Exception
    {
        new URL("http://localhost:18765/" + path).openStream().close();
    }

    static GameCanvas global()
    {
        GameCanvas c = ScreensTest.menu();
        // From the main menu: the fourth row, then the second entry of its submenu, opens
        // GLOBAL_SCORE.
        ScreensTest.press(c, ScreensTest.DOWN, ScreensTest.DOWN, ScreensTest.DOWN, ScreensTest.FIRE,
                ScreensTest.DOWN, ScreensTest.FIRE);
        assertEquals(GameCanvas.GLOBAL_SCORE, GameConfig.screen);
        Emulator.waitFor(() -> c.globalLines != null || c.messages != null);
        return c;
    }

    /**
     * Ends a run with the given score by setting health to 0 and ticking once, then holds the
     * canvas and chooses the second game-over row.
     */
    static GameCanvas gameOver(int score)
    {
        GameCanvas c = Emulator.run(true);
        c.scene.score = score;
        c.scene.setHealth(0);
        c.tick();
        c = Emulator.hold();
        ScreensTest.press(c, ScreensTest.DOWN, ScreensTest.FIRE);
        return c;
    }

    @Test
    public void globalListAndSubmitThroughServer() throws Exception
    {
        ScoreServer server = new ScoreServer(18765);
        try
        {
            get("submit?name=ann&score=50");
            get("submit?name=bob&score=80");
            assertArrayEquals(new String[] { "1. bob  80", "2. ann  50" }, global().globalLines);
            GameCanvas c = gameOver(70);
            // Submitting from the name box stores the name and a player id, and 70 lands second
            // between 80 and 50.
            c.nameBox.setString("cat");
            c.commandAction(null, c.nameBox);
            Emulator.waitFor(() -> c.globalLines != null);
            assertEquals("2. cat  70", c.globalLines[1]);
            String id = c.recordStore.loadPlayerId();
            assertEquals("cat", c.recordStore.loadPlayer());
            // With the name already stored no name entry is needed: the same id is kept, cat's
            // line is replaced by 90 rather than added, and the list stays at 3 lines.
            GameCanvas d = gameOver(90);
            Emulator.waitFor(() -> d.globalLines != null);
            assertEquals("1. cat  90", d.globalLines[0]);
            assertEquals(3, d.globalLines.length);
            assertEquals(id, d.recordStore.loadPlayerId());
        } finally
        {
            server.stop();
        }
        // With the server stopped the fetch fails and only the message is set.
        GameCanvas c = global();
        assertNull(c.globalLines);
        assertEquals("COULD NOT CONNECT TO THE SERVER", c.messages);
    }

    @Test
    public void bodyWithoutLengthIsReadAndOtherStatusFails() throws Exception
    {
        for (int status : new int[] { 200, 300 })
        {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
            server.createContext("/", ex -> {
                // Length 0 makes HttpServer send the body chunked with no Content-Length; a 300
                // status must count as a failed connection.
                ex.sendResponseHeaders(status, 0);
                ex.getResponseBody().write("[[\"eve\",5]]".getBytes("UTF-8"));
                ex.close();
            });
            server.start();
            try
            {
                GameCanvas c = global();
                if (status == 200)
                {
                    assertArrayEquals(new String[] { "1. eve  5" }, c.globalLines);
                } else
                {
                    assertNull(c.globalLines);
                    assertEquals("COULD NOT CONNECT TO THE SERVER", c.messages);
                }
            } finally
            {
                server.stop(0);
            }
        }
    }

    @Test
    public void recordsSurviveANewInstance()
    {
        Emulator.start();
        // A second RecordStorage must read back what the first wrote: name, id, seven power
        // records in slots 0 to 6 and the unlocked level.
        RecordStorage r = new RecordStorage();
        r.savePlayer("dan");
        r.savePlayerId("7");
        for (int i = 0; i < 7; i++)
        {
            r.savePowerRecord("p" + i, i);
        }
        RecordStorage.unlockLevel(3, true);
        RecordStorage s = new RecordStorage();
        assertEquals("dan", s.loadPlayer());
        assertEquals("7", s.loadPlayerId());
        for (int i = 0; i < 7; i++)
        {
            assertEquals("p" + i, s.loadPowerRecord(i));
        }
        assertTrue(RecordStorage.isLevelUnlocked(3));
    }

    static JsonArray json(String s) throws JsonException
    {
        return new JsonArray(new JsonTokener(s));
    }

    @Test
    public void jsonArrays() throws Exception
    {
        // Whitespace around tokens and ';' as a separator are accepted; 2.5 comes back as a Double
        // and 3 as an Integer.
        JsonArray a = json(" [ \"x\" , [1, [2.5]] ; 3 ]");
        assertEquals("x", a.get(0));
        assertEquals(2.5, ((JsonArray) ((JsonArray) a.get(1)).get(1)).get(0));
        assertEquals(3, a.get(2));
        // An empty slot between commas still counts in length but get refuses it, while a trailing
        // comma adds no slot.
        JsonArray gap = json("[1,,2]");
        assertEquals(3, gap.length());
        try
        {
            gap.get(1);
            fail();
        } catch (JsonException expected)
        {
        }
        assertEquals(1, json("[1,]").length());
        // Rejected in turn: a bare value, two values with no separator, an unclosed array and an
        // unclosed string.
        for (String bad : new String[] { "1", "[1 2]", "[1", "[\"x]" })
        {
            try
            {
                json(bad);
                fail(bad);
            } catch (JsonException expected)
            {
            }
        }
    }
}
