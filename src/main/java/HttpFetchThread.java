import java.io.IOException;
import java.io.InputStream;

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
        InputStream in = null;
        HttpConnection http = null;
        // Does nothing if this connection is already marked failed.
        if (!host.failed)
        {
            try
            {
                StringBuffer buffer = new StringBuffer();
                try
                {
                // If opening fails, execution still goes on with http null.
                // openInputStream then throws, and that catch sets streamFailed.
                http = (HttpConnection) Connector.open(host.url);
                System.out.println("output1=" + http.getDate());
                System.out.println("Header Field Date " + http.getHeaderFieldDate("Last-Modified", 0L));
                System.out.println(""+http.getLastModified());
                } catch (Exception _ex)
                {
                    System.out.println("...1");
                    host.failed = true;
                    host.canvas.messages = host.connectErrorText;
                }
                try
                {
                    in = http.openInputStream();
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
                    long length = http.getLength();

                    int ret=http.getResponseCode();
                    System.out.println("return code"+length);
                    // A status other than 200 is a failure below, whatever its body.
                    if (ret != 200) {
                        System.out.println("IN ERROR");
                    }
                    
                    // getLength returns -1 when the length is unknown; that case reads until end
                    // of stream. With a known length, exactly length reads are made and -1 results
                    // are skipped, so an early end gives a shorter body.
                    if (length != -1)
                    {
                        for (int i = 0; i < length; i++)
                        {
                            int c = in.read();
                            if (c != -1)
                            {
                                // Each byte becomes one char from 0 to 255, and no charset
                                // decoding is done.
                                buffer.append((char) c);
                            }
                        }

                    } else
                    {
                        int j;
                        length = 0;
                        while ((j = in.read()) != -1)
                        {
                            // In this branch length counts the bytes read.
                            length++;

                            buffer.append((char) j);

                        }
                    }
                    try
                    {

                        host.body = buffer.toString();
                        System.out.println("len "+length);
                        System.out.println("str len  "+host.body.length());
                        // The body is never longer than length, so only the status can fail
                        // this test.
                        if (ret == 200 && length >= host.body.length())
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
                    in.close();
                    http.close();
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
                    if (in != null)
                    {
                        in.close();
                    }
                    if (http != null)
                    {
                        http.close();
                    }
                } catch (IOException _ex)
                {
                }
            }
        }
    }
}
