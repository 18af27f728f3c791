/*
 * Stand-in for the ad service's callback interface: the MIDlet implements it so that the
 * service can hand control back. No ad service is rebuilt here (see AdRequest).
 */
public interface AppHost
{
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();

    void exitMIDlet();
}
