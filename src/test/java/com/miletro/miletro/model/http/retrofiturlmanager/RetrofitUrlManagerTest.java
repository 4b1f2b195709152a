/*
 * Checks that the URL manager swaps only the host part of a request URL. A plain request gets the
 * global domain's scheme, host and port. A request whose Domain-Name header names a registered
 * domain gets that domain's instead. Path and query stay as they were.
 */
package com.miletro.miletro.model.http.retrofiturlmanager;

import org.junit.Test;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RetrofitUrlManagerTest {

    @Test
    public void globalDomainAndNamedDomainSwapOnlyTheHost() {
        RetrofitUrlManager manager = RetrofitUrlManager.getInstance();
        manager.setGlobalDomain("http://127.0.0.1:18081");
        manager.putDomain("download_video", "http://127.0.0.2:9000");

        Request plain = manager.processRequest(new Request.Builder()
                .url("http://127.0.0.1:18080/index.php?m=Socketv2&a=getDomain").build());
        assertEquals("http://127.0.0.1:18081/index.php?m=Socketv2&a=getDomain", plain.url().toString());

        Request named = manager.processRequest(new Request.Builder()
                .url("http://127.0.0.1:18080/files/a.mp4").header("Domain-Name", "download_video").build());
        assertEquals("http://127.0.0.2:9000/files/a.mp4", named.url().toString());
        // The header only selects the domain and is gone from the rewritten request.
        assertNull(named.header("Domain-Name"));
    }
}
