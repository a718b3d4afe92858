/*
 * Abstract fetcher whose subclasses implement loadData to deliver an InputStream to a callback at
 * a given priority; cleanup and cancel default to doing nothing.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public abstract class UrlDataFetcher extends UrlModelLoaderBase   {
    
    public abstract void loadData(LoadPriority priority, Fetcher.Callback<? super InputStream> callback);
    
    public void cleanup() {
    }
    
    public void cancel() {
    }

    protected UrlDataFetcher() {
        super((URL) null);
    }

}
