import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches host.url on its own thread and passes the body to host.canvas.loadScoreData with
 * host.slot. Any failure sets host.failed and puts an error text in host.canvas.messages.
 */
final class HttpFetchThread extends Thread
{

    private final Connection host;

    HttpFetchThread(Connection connection)
    {
        host = connection;
    }

    public final void run()
    {
        InputStream inputstream = null;
        HttpConnection httpconnection = null;
        // Does nothing if this connection is already marked failed.
        if (!host.failed)
        {
            try
            {
                StringBuffer stringbuffer = new StringBuffer();
                try
                {
                // If opening fails, execution still goes on with httpconnection null.
                // openInputStream then throws, and that catch sets streamFailed.
                httpconnection = (HttpConnection) Connector.open(host.url);
                System.out.println("output1=" + httpconnection.getDate());
                System.out.println("Header Field Date " + httpconnection.getHeaderFieldDate("Last-Modified", 0L));
                    Calendar c=Calendar.getInstance();
                System.out.println(""+httpconnection.getLastModified());
                } catch (Exception _ex)
                {
                    System.out.println("...1");
                    host.failed = true;
                    host.canvas.messages = host.connectErrorText;
                }
                try
                {
                    inputstream = httpconnection.openInputStream();
                } catch (Exception _ex)
                {
                    host.streamFailed = true;
                    host.failed = true;
                    System.out.println("Not connectedgggggg");
                    host.canvas.messages = host.connectErrorText;
                }
                // Only streamFailed stops the read. A failure in the header step alone does not.
                if (!host.streamFailed)
                {
                    long long0 = httpconnection.getLength();

                    int ret=httpconnection.getResponseCode();
                    System.out.println("return code"+long0);
                    // A status other than 200 is a failure below, whatever its body.
                    if (ret != 200) {
                        System.out.println("IN ERROR");
                    }
                    
                    // getLength returns -1 when the length is unknown; that case reads until end
                    // of stream. With a known length, exactly long0 reads are made and -1 results
                    // are skipped, so an early end gives a shorter body.
                    if (long0 != -1)
                    {
                        for (int i = 0; i < long0; i++)
                        {
                            int c = inputstream.read();
                            if (c != -1)
                            {
                                // Each byte becomes one char from 0 to 255, and no charset
                                // decoding is done.
                                stringbuffer.append((char) c);
                            }
                        }

                    } else
                    {
                        int j;
                        long0 = 0;
                        while ((j = inputstream.read()) != -1)
                        {
                            // In this branch long0 counts the bytes read.
                            long0++;

                            stringbuffer.append((char) j);

                        }
                    }
                    try
                    {

                        host.body = stringbuffer.toString();
                        System.out.println("len "+long0);
                        System.out.println("str len  "+host.body.length());
                        // The body is never longer than long0, so only the status can fail
                        // this test.
                        if (ret == 200 && long0 >= host.body.length())
                        {

                            System.out.println("calll");
                            String body = host.body;
                            if (body != null && body.length() > 0)
                            {
                                host.canvas.loadScoreData(body, host.slot);
                            } else
                            {
                                host.failed = true;
                                host.canvas.messages = host.connectErrorText;
                            }
                        } else
                        {
                            host.failed = true;
                            host.canvas.messages = host.connectErrorText;
                            System.out.println("not equal");
                        }
                    } catch (Exception _ex)
                    {
                        host.failed = true;
                        host.canvas.messages = host.ioErrorText;
                    }
                    inputstream.close();
                    httpconnection.close();
                }
            } catch (IOException _ex)
            {
                host.failed = true;
                host.canvas.messages = host.ioErrorText;
            } finally
            {
                // Closes what a failed open or read left open; closing twice does nothing.
                try
                {
                    if (inputstream != null)
                    {
                        inputstream.close();
                    }
                    if (httpconnection != null)
                    {
                        httpconnection.close();
                    }
                } catch (IOException _ex)
                {
                }
            }
        }
    }
}
