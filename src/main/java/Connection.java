/**
 * One request to the score server: an HttpFetchThread fetches url and hands the body to
 * canvas.loadScoreData with slot, or puts one of the two texts in canvas.messages.
 */
final class Connection
{

    final String url;
    final int slot;
    final GameCanvas canvas;
    String body;
    boolean failed;
    boolean streamFailed;
    final String connectErrorText = "COULD NOT CONNECT TO THE SERVER";
    final String ioErrorText = "COULD NOT READ THE SCORES";

    Connection(String url, int slot, GameCanvas canvas)
    {
        this.url = url;
        this.slot = slot;
        this.canvas = canvas;
        new HttpFetchThread(this).start();
    }
}
