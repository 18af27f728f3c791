import java.util.Hashtable;

/*
 * Stand-in for the ad service: a request serves no ad and hands control straight back to the
 * MIDlet with resumeMainApp(), from its own thread as the service would.
 */
public class AdRequest
{
    public AdRequest(final AppHost host, Hashtable params)
    {
        new Thread()
        {
            public void run()
            {
                host.resumeMainApp();
            }
        }.start();
    }
}
